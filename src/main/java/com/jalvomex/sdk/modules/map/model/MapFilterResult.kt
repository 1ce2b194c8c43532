/*
 * Ids a map filter matched, grouped by building, realty, house and OSM house.
 */
package com.jalvomex.sdk.modules.map.model

internal class MapFilterResult(
    val buildingIds: List<Int>,
    val realtyIds: List<Int>,
    val houseIds: List<Long>,
    val osmHouseIds: List<Long>,
)
