/*
 * Holds one building row: a nullable price, address and geo object reference, flags for what is
 * visible or available, and labels, phones and developers stored as JSON strings.
 */
package com.jalvomex.sdk.database.country

data class DbBuilding(
    val buildingId: Long,
    val minPriceSqm: Long?,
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
    val geoObjectId: Long?
) {
}
