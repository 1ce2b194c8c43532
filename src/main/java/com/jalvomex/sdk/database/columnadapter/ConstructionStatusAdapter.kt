/*
 * Stores a ConstructionStatus as JSON text, using ConstructionStatusFallbackSerializer for both
 * directions so that reading and writing agree. The default Json instance supplies the settings,
 * and decode propagates whatever that serializer throws on bad input.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.construction.ConstructionStatusFallbackSerializer

import kotlinx.serialization.json.Json

object ConstructionStatusAdapter : ColumnAdapter<ConstructionStatus, String> {
  override fun decode(databaseValue: String): ConstructionStatus {
    return Json.decodeFromString(ConstructionStatusFallbackSerializer, databaseValue)
  }

  override fun encode(value: ConstructionStatus): String {
    return Json.encodeToString(ConstructionStatusFallbackSerializer, value)
  }
}
