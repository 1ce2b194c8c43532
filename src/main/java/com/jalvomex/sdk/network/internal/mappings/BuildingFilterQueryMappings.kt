/*
 * Translates a BuildingFilter into Ktor query parameters on an outgoing request, using the
 * enum-to-query-value mappings below. Multi-valued options are comma-joined into one parameter and
 * skipped when empty. Location and price type are passed unconditionally, and prices only when
 * they are non-null.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.filter.BuildingClassOption
import com.jalvomex.domain.model.building.filter.BuildingFilter
import com.jalvomex.domain.model.building.filter.ReadyStateOption
import com.jalvomex.domain.model.building.filter.RoomCountOption

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

internal fun HttpRequestBuilder.addBuildingFilterParameters(filter: BuildingFilter) {
    parameter("geo_object_id", filter.locationId)
    if (filter.buildingClass.isNotEmpty()) {
        // For example, ECONOMY and ELITE are sent as class=1,3.
        parameter("class", filter.buildingClass.joinToString(",") { it.getQueryValue().toString() })
    }
    if (filter.roomCount.isNotEmpty()) {
        parameter("room_count", filter.roomCount.joinToString(",") { it.getQueryValue().toString() })
    }
    if (filter.apartmentType.isNotEmpty()) {
        parameter("apartment_type", filter.apartmentType.joinToString(",") { it.getQueryValue() })
    }
    // READY only sets finished=1, and every other option adds its year to end_year, so READY plus
    // two year options sends finished=1 and both years comma-joined.
    var finished: Int? = null
    val endYear = mutableListOf<String>()
    filter.readyState.forEach {
        when (it) {
            ReadyStateOption.READY -> finished = 1
            else -> endYear.add(it.year.toString())
        }
    }
    finished?.let { parameter("finished", it) }
    if (endYear.isNotEmpty()) {
        parameter("end_year", endYear.joinToString(","))
    }
    parameter("price_type", filter.priceType.getQueryValue())
    with(filter) {
        minPrice?.let { parameter("min_price", it) }
        maxPrice?.let { parameter("max_price", it) }
    }
}

/**
 * Codes are explicit per option rather than taken from declaration order, so reordering the
 * constants leaves them unchanged.
 */
fun BuildingClassOption.getQueryValue() = when (this) {
    BuildingClassOption.ECONOMY -> 1
    BuildingClassOption.COMFORT -> 4
    BuildingClassOption.BUSINESS -> 2
    BuildingClassOption.ELITE -> 3
}

fun RoomCountOption.getQueryValue() = when (this) {
    RoomCountOption.ONE -> 1
    RoomCountOption.TWO -> 2
    RoomCountOption.THREE -> 3
    RoomCountOption.FOUR_OR_MORE -> 4
}

/**
 * Sends the lowercased constant name, so FOO_BAR becomes foo_bar.
 */
fun ApartmentType.getQueryValue() = name.lowercase()

fun PriceType.getQueryValue() = name.lowercase()
