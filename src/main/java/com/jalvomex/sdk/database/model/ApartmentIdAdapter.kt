/*
 * Stores an ApartmentId as the type's enum name, a hyphen, then the numeric id, so id 42 becomes
 * the type name followed by "-42". Decoding splits the text back into both parts.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.squareup.sqldelight.ColumnAdapter

object ApartmentIdAdapter : ColumnAdapter<ApartmentId, String> {

    override fun decode(databaseValue: String): ApartmentId {
        // Only the first two parts are taken; valueOf throws on an unknown type name and toInt
        // throws on a non-numeric id.
        val (type, id) = databaseValue.split("-")
        return ApartmentId(id = id.toInt(), type = ApartmentType.valueOf(type))
    }

    override fun encode(value: ApartmentId): String {
        return "${value.type.name}-${value.id}"
    }
}
