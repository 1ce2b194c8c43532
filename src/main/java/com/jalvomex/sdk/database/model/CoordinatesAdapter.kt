package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.geo.Coordinates
import com.squareup.sqldelight.ColumnAdapter
import ua.obnodex.turfkmp.core.asDegrees

class CoordinatesAdapter : ColumnAdapter<Coordinates, String> {
    override fun decode(databaseValue: String): Coordinates {
        val coordinates = databaseValue.split(",")
        if (coordinates.count() == 2) {
            val coordinatesConverted = coordinates.map { it.toDouble() }
            // The first value is latitude and the second longitude, matching the order encode
            // writes.
            return Coordinates(coordinatesConverted[0].asDegrees(), coordinatesConverted[1].asDegrees())
        }
        throw CoordinatesDecodeException(databaseValue)
    }

    override fun encode(value: Coordinates): String {
        return "${value.lat.value},${value.lng.value}"
    }
}
