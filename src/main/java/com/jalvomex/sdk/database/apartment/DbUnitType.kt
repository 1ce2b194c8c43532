/*
 * Row model for unit type records, printed one field per line by toString; Adapter carries the
 * column adapter for the nullable type field.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.layout.UnitType
import com.squareup.sqldelight.ColumnAdapter

public data class DbUnitType(
  public val unitTypeId: Int,
  public val type: UnitType.Type?,
  public val name: String,
  public val namePlural: String
) {
  public override fun toString(): String = """
  |DbUnitType [
  |  unitTypeId: $unitTypeId
  |  type: $type
  |  name: $name
  |  namePlural: $namePlural
  |]
  """.trimMargin()

  public class Adapter(
    public val typeAdapter: ColumnAdapter<UnitType.Type, String>
  )
}
