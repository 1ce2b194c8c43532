/*
 * Holds building search criteria for one city and can be serialized with kotlinx. The location and
 * readiness flags are derived from the constructor values and marked @Transient, so they are left
 * out of the serialized form. The companion object lists the countries tied to the building-class
 * and apartment-type filters and builds a starting filter.
 */
package com.jalvomex.domain.model.building.filter

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BuildingFilter(
    val cityId: Int,
    val districtId: Int? = null,
    val priceType: PriceType = PriceType.PER_SQ_M,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val readyState: List<ReadyStateOption> = emptyList(),
    val buildingClass: List<BuildingClassOption> = emptyList(),
    val roomCount: List<RoomCountOption> = emptyList(),
    val apartmentType: List<ApartmentType> = emptyList()
) {

    /**
     * True when READY is among the selected states, even if other states are selected too.
     */
    @Transient
    val isFinished: Boolean = readyState.contains(ReadyStateOption.READY)

    /**
     * For example, districtId 5 with cityId 1 gives 5, and no district gives 1.
     */
    @Transient
    val locationId: Int = districtId ?: cityId

    fun getAppliedFiltersCount(): Int {
        var count = 0
        // A price range counts as one filter, whether one bound or both are set.
        if (minPrice != null || maxPrice != null) count++
        if (readyState.isNotEmpty()) count++
        if (buildingClass.isNotEmpty()) count++
        if (roomCount.isNotEmpty()) count++
        // Selecting every apartment type is the same as not filtering by it
        if (apartmentType.isNotEmpty() && apartmentType.size < ApartmentType.values.size) count++
        if (districtId != null) count++
        return count
    }

    /**
     * cityId and priceType are never counted, so a filter that only changes these still counts as
     * empty.
     */
    fun isEmptyFilter(): Boolean = getAppliedFiltersCount() == 0

    companion object {

        val countriesWithoutBuildingClassFilter = listOf(
            Country.AZ,
            Country.GE,
            Country.RO,
            Country.MD,
            Country.PL
        )

        val countriesWithApartmentTypeFilter = listOf(Country.GE, Country.KZ)

        /**
         * Only the city is set; priceType repeats the constructor default.
         */
        fun create(cityId: Int) = BuildingFilter(
            cityId = cityId,
            priceType = PriceType.PER_SQ_M
        )
    }
}
