/*
 * Stores an ApartmentId as its type's enum name, a dash and the integer id, for example id 42
 * becomes "<name>-42".
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType

object ApartmentIdAdapter : ColumnAdapter<ApartmentId, String> {
  override fun decode(databaseValue: String): ApartmentId {
    // Destructuring uses only the first two parts. Text with no dash throws
    // IndexOutOfBoundsException, a non-numeric id throws NumberFormatException, and an unknown
    // name makes valueOf throw.
    val (typeName, idString) = databaseValue.split("-")
    return ApartmentId(
        id = idString.toInt(),
        type = ApartmentType.valueOf(typeName)
    )
  }

  override fun encode(value: ApartmentId): String {
    return "${value.type.name}-${value.id}"
  }
}
