/*
 * Holds an apartment row of id and type. Its Adapter bundles the ColumnAdapters that turn
 * ApartmentId and ApartmentType into String columns and back. toString lays out the fields one per
 * line using trimMargin.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.squareup.sqldelight.ColumnAdapter

public data class DbApartment(
  public val apartmentId: ApartmentId,
  public val type: ApartmentType,
) {
  public override fun toString(): String = """
  |DbApartment [
  |  apartmentId: $apartmentId
  |  type: $type
  |]
  """.trimMargin()

  public class Adapter(
    public val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
    public val typeAdapter: ColumnAdapter<ApartmentType, String>,
  )
}
