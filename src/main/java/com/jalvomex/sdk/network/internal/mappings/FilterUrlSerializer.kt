/*
 * Flattens a Filter into a map from query parameter names to values for the sale or rent offer
 * type fixed at construction. convertToMap walks the filter's fields in order, adding a key only
 * when its list is non-empty or its bound is non-null, except price_type, which is always set.
 * Lists are comma-joined, building classes become numeric codes, and apartment and price types
 * become lowercase enum names.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.price.PriceType

/**
 * The offer type is fixed per instance and only changes which price type is written.
 */
class FilterUrlSerializer(private val objectOfferType: ObjectOfferType) {
    fun convertToMap(filter: Filter): Map<String, Any> {
        val result: MutableMap<String, Any> = mutableMapOf()

        if (filter.buildingClass.isNotEmpty()) {
            // Each class becomes its numeric code, so ECONOMY and ELITE give class=1,3.
            result[PARAM_CLASS] = filter.buildingClass.joinToString(separator = ",") { getQueryValue(it).toString() }
        }

        if (filter.apartmentType.isNotEmpty()) {
            result[PARAM_APARTMENT_TYPE] = filter.apartmentType.joinToString(separator = ",") { getQueryValue(it) }
        }

        if (filter.developers.isNotEmpty()) {
            result[PARAM_DEVELOPERS] = filter.developers.joinToString(separator = ",")
        }

        val identifiedEndYears: MutableList<String> = ArrayList()
        // Any number of READY options collapse into a single finished=1 flag, while every other
        // option adds its year to end_year in input order, keeping duplicates.
        var isIdentifiedReady: Int? = null

        filter.readyState.forEach { option: ReadyStateOption ->
            when (option) {
                ReadyStateOption.READY -> {
                    isIdentifiedReady = 1
                }
                else -> {
                    identifiedEndYears.add(option.year.toString())
                }
            }
        }

        // With no READY option the finished key is left out rather than sent as 0.
        isIdentifiedReady?.let { finished ->
            result[PARAM_FINISHED] = finished
        }

        if (identifiedEndYears.isNotEmpty()) {
            result[PARAM_END_YEAR] = identifiedEndYears.joinToString(separator = ",")
        }

        // Unlike the other keys, price_type is written for every filter, even one with nothing
        // selected.
        if (objectOfferType == ObjectOfferType.RENT) {
            /**
             * [Filter.priceType] is always FOR_ALL for rent
             */
            result[PARAM_PRICE_TYPE] = getQueryValue(PriceType.FOR_ALL)
        } else {
            result[PARAM_PRICE_TYPE] = getQueryValue(filter.priceType)
        }

        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice

        // Each bound is stored as its own value, not a string, and left out when null; min and max
        // are independent, so a filter with only a maximum sends only max_price.
        minPrice?.let { result[PARAM_MIN_PRICE] = it }
        maxPrice?.let { result[PARAM_MAX_PRICE] = it }

        val minArea = filter.minArea
        val maxArea = filter.maxArea

        minArea?.let { result[PARAM_MIN_AREA] = it }
        maxArea?.let { result[PARAM_MAX_AREA] = it }

        // Kitchen and living bounds use from/to parameter names rather than the min/max pattern
        // above.
        val minAreaKitchen = filter.kitchenAreaMin
        val maxAreaKitchen = filter.kitchenAreaMax

        minAreaKitchen?.let { result[PARAM_MIN_AREA_KITCHEN] = it }
        maxAreaKitchen?.let { result[PARAM_MAX_AREA_KITCHEN] = it }

        val minAreaLiving = filter.livingAreaMin
        val maxAreaLiving = filter.livingAreaMax

        minAreaLiving?.let { result[PARAM_MIN_AREA_LIVING] = it }
        maxAreaLiving?.let { result[PARAM_MAX_AREA_LIVING] = it }

        // Each external filter with tags adds a key named after its key's name, with comma-joined
        // tags; written last, such an entry overwrites any earlier key of the same name.
        filter.externalFilters.forEach { (key, value) ->
            if (value.isNotEmpty()) {
                result[key.name] = value.joinToString(",") { it.tag }
            }
        }

        return result
    }

    /**
     * The when has no else, so adding a BuildingClassOption fails compilation until it gets a code
     * here.
     */
    private fun getQueryValue(option: BuildingClassOption): Int {
        return when (option) {
            BuildingClassOption.ECONOMY -> 1
            BuildingClassOption.BUSINESS -> 2
            BuildingClassOption.ELITE -> 3
            BuildingClassOption.COMFORT -> 4
        }
    }

    private fun BuildingClassOption.Companion.create(value: Int): BuildingClassOption? =
        when (value) {
            1 -> BuildingClassOption.ECONOMY
            2 -> BuildingClassOption.BUSINESS
            3 -> BuildingClassOption.ELITE
            4 -> BuildingClassOption.COMFORT
            else -> null
        }

    private fun getQueryValue(option: ApartmentType): String {
        return option.name.lowercase()
    }

    private fun getQueryValue(option: PriceType): String {
        return option.name.lowercase()
    }

    private fun getString(map: Map<*, *>, key: String): String? {
        return map[key] as? String?
    }

    /**
     * Parameter names written by convertToMap; external filter keys take their names from the
     * filter instead.
     */
    companion object {
        private const val PARAM_CLASS = "class"
        private const val PARAM_APARTMENT_TYPE = "apartment_type"
        private const val PARAM_DEVELOPERS = "developer_ids"
        private const val PARAM_FINISHED = "finished"
        private const val PARAM_END_YEAR = "end_year"
        private const val PARAM_MIN_PRICE = "min_price"
        private const val PARAM_MAX_PRICE = "max_price"
        private const val PARAM_PRICE_TYPE = "price_type"
        private const val PARAM_MIN_AREA = "min_area"
        private const val PARAM_MAX_AREA = "max_area"
        private const val PARAM_MIN_AREA_KITCHEN = "area_kitchen_from"
        private const val PARAM_MAX_AREA_KITCHEN = "area_kitchen_to"
        private const val PARAM_MIN_AREA_LIVING = "area_living_from"
        private const val PARAM_MAX_AREA_LIVING = "area_living_to"
    }
}
