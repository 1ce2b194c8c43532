/*
 * Holds a unit type row with singular and plural names, and an optional type that is stored as
 * String.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.layout.UnitType

data class DbUnitType(
    val unitTypeId: Long,
    val type: UnitType.Type?,
    val name: String,
    val namePlural: String,
) {
    class Adapter(
        val typeAdapter: ColumnAdapter<UnitType.Type, String>,
    )
}
