/*
 * Stores a UnitType.Type in a text column as its JSON form, using the default Json instance in
 * both directions.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.layout.UnitType
import kotlinx.serialization.json.Json

internal object UnitTypeTypeAdapter : ColumnAdapter<UnitType.Type, String> {

    override fun decode(databaseValue: String): UnitType.Type {
        // Throws if the stored text is not valid JSON for this type.
        return Json.decodeFromString(UnitType.Type.serializer(), databaseValue)
    }

    override fun encode(value: UnitType.Type): String {
        return Json.encodeToString(UnitType.Type.serializer(), value)
    }
}
