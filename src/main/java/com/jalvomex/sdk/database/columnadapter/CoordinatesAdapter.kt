/*
 * Stores Coordinates as "lat,lng" text, for example "50.45,30.52" decodes to lat 50.45 and lng
 * 30.52 in degrees. This is the reverse of LngLatAdapter's order.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.geo.Coordinates

import ua.obnodex.turfkmp.core.asDegrees

object CoordinatesAdapter : ColumnAdapter<Coordinates, String> {
  override fun decode(databaseValue: String): Coordinates {
    val (latString, lngString) = databaseValue.split(",")
        .takeIf { it.size == 2 } ?: throw CoordinatesDecodeException(databaseValue)
    val (lat, lng) = listOf(latString, lngString).map { it.toDouble() }
    return Coordinates(lat = lat.asDegrees(), lng = lng.asDegrees())
  }

  override fun encode(value: Coordinates): String {
    return "${value.lat.value},${value.lng.value}"
  }
}
