/*
 * Declares the unit type queries: reading rows by a set of ids or by one id, either as DbUnitType
 * or via a mapper, and inserting a row.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.layout.UnitType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface UnitTypeQueries : Transacter {
  public fun getUnitTypes(ids: Collection<Int>): Query<DbUnitType>

  /**
   * The type column arrives as a nullable UnitType.Type.
   */
  public fun <T : Any> getUnitTypes(ids: Collection<Int>, mapper: (
    unitTypeId: Int,
    type: UnitType.Type?,
    name: String,
    namePlural: String
  ) -> T): Query<T>

  public fun getUnitType(unitTypeId: Int): Query<DbUnitType>

  public fun <T : Any> getUnitType(unitTypeId: Int, mapper: (
    unitTypeId: Int,
    type: UnitType.Type?,
    name: String,
    namePlural: String
  ) -> T): Query<T>

  public fun insertUnitType(unitType: DbUnitType)
}
