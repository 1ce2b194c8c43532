/*
 * Stores an ApartmentType as the text that the default Json instance produces with the type's
 * generated serializer. Decoding throws on any text that serializer rejects.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.apartment.ApartmentType

import kotlinx.serialization.json.Json

object ApartmentTypeAdapter : ColumnAdapter<ApartmentType, String> {
  override fun decode(databaseValue: String): ApartmentType {
    return Json.decodeFromString(ApartmentType.serializer(), databaseValue)
  }

  override fun encode(value: ApartmentType): String {
    return Json.encodeToString(ApartmentType.serializer(), value)
  }
}
