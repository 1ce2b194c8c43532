/*
 * Holds one row that pairs a building's listing fields with its state columns, as an immutable
 * data class whose equals, hashCode and copy cover every constructor property, dates included.
 * JSON-bearing columns stay raw strings here, and toString prints each property on its own line.
 */
package com.jalvomex.sdk.database

import java.util.Date

data class DbBuildingWithState(
    val buildingId: Int,
    val minPriceSqm: Int?,
    val developerOffer: String,
    val name: String,
    val address: String?,
    val isAirflightAvailable: Boolean,
    val isPriceVisible: Boolean,
    val isLeadFormAvailable: Boolean,
    val isLeadPhonesAvailable: Boolean,
    val labelsJsonString: String?,
    val phonesJsonString: String?,
    val developersJsonString: String?,
    val geoObjectId: Int?,
    val stateBuildingId: Int,
    val isFavorite: Boolean,
    val pickedSearchResultDate: Date?,
    val updateDate: Date
) {
    /**
     * trimMargin strips the leading whitespace and the | from each line and drops the blank first
     * and last lines, so output runs from DbBuildingWithState [ to ].
     */
    override fun toString(): String {
        return """
        |DbBuildingWithState [
        |  buildingId: $buildingId
        |  minPriceSqm: $minPriceSqm
        |  developerOffer: $developerOffer
        |  name: $name
        |  address: $address
        |  isAirflightAvailable: $isAirflightAvailable
        |  isPriceVisible: $isPriceVisible
        |  isLeadFormAvailable: $isLeadFormAvailable
        |  isLeadPhonesAvailable: $isLeadPhonesAvailable
        |  labelsJsonString: $labelsJsonString
        |  phonesJsonString: $phonesJsonString
        |  developersJsonString: $developersJsonString
        |  geoObjectId: $geoObjectId
        |  stateBuildingId: $stateBuildingId
        |  isFavorite: $isFavorite
        |  pickedSearchResultDate: $pickedSearchResultDate
        |  updateDate: $updateDate
        |]
        """.trimMargin()
    }
}
