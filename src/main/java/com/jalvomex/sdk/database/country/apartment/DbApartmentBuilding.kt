/*
 * Holds one apartment building row; address and developers JSON string may be null.
 */
package com.jalvomex.sdk.database.country.apartment

data class DbApartmentBuilding(
    val apartmentBuildingId: Long,
    val name: String,
    val address: String?,
    val developersJsonString: String?,
)
