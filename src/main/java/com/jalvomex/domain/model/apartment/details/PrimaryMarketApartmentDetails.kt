/*
 * Describes one primary-market apartment layout in full, read from JSON through
 * kotlinx.serialization or assembled in code from a PrimaryMarketApartment plus detail data. Both
 * paths end in the primary constructor, so the derived id is always built from layoutId with the
 * PRIMARY_MARKET type.
 */
package com.jalvomex.domain.model.apartment.details

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentFloorPlan
import com.jalvomex.domain.model.apartment.ApartmentHouseVariant
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.ApartmentsUnitTypeGroup
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The snake_case JSON keys map onto these properties through SerialName, so the two show_lead keys
 * fill the is…Available flags. minPrice, area and unitType accept null, while every list and the
 * image and building must be present.
 */
@Serializable
data class PrimaryMarketApartmentDetails(
    @SerialName("layout_id") val layoutId: Int,
    @SerialName("min_price") val minPrice: Int?,
    val area: Double?,
    @SerialName("unit_type") val unitType: UnitType?,
    val image: Image,
    val building: ApartmentBuilding,
    @SerialName("house_variants") val houseVariants: List<ApartmentHouseVariant>,
    @SerialName("floor_plans") val floorPlans: List<ApartmentFloorPlan>,
    val attributes: List<ApartmentAttribute>,
    @SerialName("similar_apartments") val similarApartments: List<ApartmentsUnitTypeGroup>,
    @SerialName("show_lead_forms") val isLeadFormAvailable: Boolean,
    @SerialName("show_lead_phones") val isLeadPhonesAvailable: Boolean,
    val phones: List<BuildingContactPhone>,
) {
    // Derived from layoutId; not part of the serialized form.
    @Transient
    val id: ApartmentId = ApartmentId(layoutId, ApartmentType.PRIMARY_MARKET)

    /**
     * Takes layoutId, minPrice, area, unitType, image, building and houseVariants from the given
     * apartment, and the other six properties from the arguments. The id is then derived from the
     * apartment's layoutId, so it matches the id a decoded copy of the same layout would get.
     */
    constructor(
        apartment: PrimaryMarketApartment,
        floorPlans: List<ApartmentFloorPlan>,
        attributes: List<ApartmentAttribute>,
        similarApartments: List<ApartmentsUnitTypeGroup>,
        isLeadFormAvailable: Boolean,
        isLeadPhonesAvailable: Boolean,
        phones: List<BuildingContactPhone>,
    ) : this(
        layoutId = apartment.layoutId,
        minPrice = apartment.minPrice,
        area = apartment.area,
        unitType = apartment.unitType,
        image = apartment.image,
        building = apartment.building,
        houseVariants = apartment.houseVariants,
        floorPlans = floorPlans,
        attributes = attributes,
        similarApartments = similarApartments,
        isLeadFormAvailable = isLeadFormAvailable,
        isLeadPhonesAvailable = isLeadPhonesAvailable,
        phones = phones,
    )
}
