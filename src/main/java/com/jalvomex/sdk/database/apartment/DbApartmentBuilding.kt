/*
 * Holds an apartment building row, with address and developer JSON allowed to be null. It needs no
 * Adapter, because every column is a plain Int or String.
 */
package com.jalvomex.sdk.database.apartment

public data class DbApartmentBuilding(
  public val apartmentBuildingId: Int,
  public val name: String,
  public val address: String?,
  public val developersJsonString: String?,
) {
  public override fun toString(): String = """
  |DbApartmentBuilding [
  |  apartmentBuildingId: $apartmentBuildingId
  |  name: $name
  |  address: $address
  |  developersJsonString: $developersJsonString
  |]
  """.trimMargin()
}
