/*
 * Stores an ApartmentType as JSON text through its generated serializer and the default Json
 * instance. An enum value therefore sits in the column as a quoted string, and decode expects that
 * same form.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.apartment.ApartmentType
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json

object ApartmentTypeAdapter : ColumnAdapter<ApartmentType, String> {

    override fun decode(databaseValue: String): ApartmentType {
        return Json.decodeFromString(ApartmentType.serializer(), databaseValue)
    }

    override fun encode(value: ApartmentType): String {
        return Json.encodeToString(ApartmentType.serializer(), value)
    }
}
