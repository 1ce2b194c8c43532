/*
 * Stores a UnitType.Type as JSON text using its generated serializer and the default Json
 * instance. The stored column therefore holds exactly what encode produced, and decode expects
 * that same form.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.layout.UnitType
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json

object UnitTypeTypeAdapter : ColumnAdapter<UnitType.Type, String> {
    override fun decode(databaseValue: String): UnitType.Type {
        return Json.decodeFromString(UnitType.Type.serializer(), databaseValue)
    }

    override fun encode(value: UnitType.Type): String {
        return Json.encodeToString(UnitType.Type.serializer(), value)
    }
}
