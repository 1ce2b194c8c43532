/*
 * Holds one building search result, with nullable price, city, address and image URL.
 */
package kz.fenvivik.flatfy.ui.search

import com.jalvomex.domain.model.building.BuildingLabel

data class BuildingSearchData(
    val buildingId: Int,
    val buildingName: String,
    val price: Int?,
    val cityName: String?,
    val address: String?,
    val labels: List<BuildingLabel>,
    val imageUrl: String?
)
