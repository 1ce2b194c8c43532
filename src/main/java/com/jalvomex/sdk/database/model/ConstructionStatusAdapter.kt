/*
 * Stores a ConstructionStatus as JSON using ConstructionStatusFallbackSerializer instead of a
 * generated serializer, with the default Json instance in both directions. How odd or outdated
 * stored text is decoded is therefore decided entirely by that serializer.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.construction.ConstructionStatusFallbackSerializer
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json

object ConstructionStatusAdapter : ColumnAdapter<ConstructionStatus, String> {
    override fun decode(databaseValue: String): ConstructionStatus {
        return Json.decodeFromString(ConstructionStatusFallbackSerializer, databaseValue)
    }

    override fun encode(value: ConstructionStatus): String {
        return Json.encodeToString(ConstructionStatusFallbackSerializer, value)
    }
}
