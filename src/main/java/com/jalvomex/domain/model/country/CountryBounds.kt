package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import ua.obnodex.turfkmp.core.asDegrees

/**
 * Rough rectangular extent per country domain, in whole or half degrees, so it also covers border
 * areas of neighbouring countries. The when is exhaustive with no else branch, so adding a
 * Country value fails to compile until a box is given here.
 */
val Country.boundingBox: BoundingBox get() = when (this) {
    // Overlaps the MD box between latitudes 45 and 49 and longitudes 26 and 30, so a point there
    // falls inside both.
    Country.RO -> BoundingBox(
        southWest = Coordinates(lat = 43.0.asDegrees(), lng = 20.0.asDegrees()),
        northEast = Coordinates(lat = 49.0.asDegrees(), lng = 30.0.asDegrees()),
    )
    Country.MD -> BoundingBox(
        southWest = Coordinates(lat = 45.0.asDegrees(), lng = 26.0.asDegrees()),
        northEast = Coordinates(lat = 49.0.asDegrees(), lng = 31.0.asDegrees()),
    )
    Country.AZ -> BoundingBox(
        southWest = Coordinates(lat = 38.0.asDegrees(), lng = 44.0.asDegrees()),
        northEast = Coordinates(lat = 42.0.asDegrees(), lng = 52.0.asDegrees()),
    )
    Country.GE -> BoundingBox(
        southWest = Coordinates(lat = 40.0.asDegrees(), lng = 39.0.asDegrees()),
        northEast = Coordinates(lat = 45.0.asDegrees(), lng = 49.0.asDegrees()),
    )
    // Spans 21 degrees of latitude and 45 of longitude, far wider than the other boxes.
    Country.KZ -> BoundingBox(
        southWest = Coordinates(lat = 39.0.asDegrees(), lng = 45.0.asDegrees()),
        northEast = Coordinates(lat = 60.0.asDegrees(), lng = 90.0.asDegrees()),
    )
    Country.KG -> BoundingBox(
        southWest = Coordinates(lat = 39.0.asDegrees(), lng = 67.0.asDegrees()),
        northEast = Coordinates(lat = 44.0.asDegrees(), lng = 81.0.asDegrees()),
    )
    Country.PL -> BoundingBox(
        southWest = Coordinates(lat = 48.0.asDegrees(), lng = 12.5.asDegrees()),
        northEast = Coordinates(lat = 55.0.asDegrees(), lng = 24.5.asDegrees()),
    )
    Country.UA -> CountryConfiguration.ua.boundingBox
}
