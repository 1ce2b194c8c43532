/*
 * Stores any LngLatDefinable as "lng,lat" text, longitude first. For example "30.52,50.45" decodes
 * to lng 30.52 and lat 50.45.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat

object LngLatAdapter : ColumnAdapter<LngLatDefinable, String> {
  /**
   * Decoding always yields a concrete LngLat, whatever implementation was encoded. Any comma count
   * other than one throws LngLatDecodeException, and a non-numeric part throws
   * NumberFormatException.
   */
  override fun decode(databaseValue: String): LngLatDefinable {
    val (lngString, latString) = databaseValue.split(",")
        .takeIf { it.size == 2 } ?: throw LngLatDecodeException(databaseValue)
    val (lng, lat) = listOf(lngString, latString).map { it.toDouble() }
    return LngLat(
        lng = lng.asDegrees(),
        lat = lat.asDegrees(),
    )
  }

  override fun encode(value: LngLatDefinable): String {
    return "${value.lng.value},${value.lat.value}"
  }
}
