/*
 * Holds one building row as stored in the database. Labels, phones and developers are kept as JSON
 * strings, and toString produces a multi-line listing.
 */
package com.jalvomex.sdk.database

import kotlin.text.trimMargin

data class DbBuilding(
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
) {
    /**
     * trimMargin strips each line's leading whitespace up to and including the bar, and drops the
     * blank first and last lines. The output therefore starts with "DbBuilding [" followed by, for
     * example, "  buildingId: 5".
     */
    override fun toString(): String {
        return """
  |DbBuilding [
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
  |]
  """.trimMargin()
    }
}
