/*
 * Converts coordinates and bounding boxes between the domain model and Mapbox geojson types.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import ua.obnodex.turfkmp.core.asDegrees

fun Coordinates.toPoint(): Point {
    // fromLngLat takes longitude first.
    return Point.fromLngLat(
        lng.value,
        lat.value
    )
}

fun Point.toCoordinates(): Coordinates {
    return Coordinates(
        lat = latitude().asDegrees(),
        lng = longitude().asDegrees()
    )
}

fun BoundingBox.toMapboxCoordinateBounds(): CoordinateBounds {
    return CoordinateBounds(
        southWest.toPoint(),
        northEast.toPoint()
    )
}

fun CoordinateBounds.toCoordinateBounds(): BoundingBox {
    val southWest = southwest.toCoordinates()
    val northEast = northeast.toCoordinates()
    // BoundingBox receives northeast before southwest, the reverse of the CoordinateBounds
    // constructor above.
    return BoundingBox(northEast, southWest)
}
