package com.jalvomex.domain.model.country

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.Coordinates
import ua.obnodex.turfkmp.core.asDegrees

/**
 * Rough rectangular extent per country domain, in whole or half degrees, so it also covers border
 * areas of neighbouring countries. The when is exhaustive with no else branch, so adding a
 * Country.Domain value fails to compile until a box is given here.
 */
val Country.Domain.boundingBox: BoundingBox get() = when (this) {
    // Overlaps the MD box between latitudes 45 and 49 and longitudes 26 and 30, so a point there
    // falls inside both.
    Country.Domain.RO -> BoundingBox(
        southwest = Coordinates(latitude = 43.0.asDegrees(), longitude = 20.0.asDegrees()),
        northeast = Coordinates(latitude = 49.0.asDegrees(), longitude = 30.0.asDegrees()),
    )
    Country.Domain.MD -> BoundingBox(
        southwest = Coordinates(latitude = 45.0.asDegrees(), longitude = 26.0.asDegrees()),
        northeast = Coordinates(latitude = 49.0.asDegrees(), longitude = 31.0.asDegrees()),
    )
    Country.Domain.AZ -> BoundingBox(
        southwest = Coordinates(latitude = 38.0.asDegrees(), longitude = 44.0.asDegrees()),
        northeast = Coordinates(latitude = 42.0.asDegrees(), longitude = 52.0.asDegrees()),
    )
    Country.Domain.GE -> BoundingBox(
        southwest = Coordinates(latitude = 40.0.asDegrees(), longitude = 39.0.asDegrees()),
        northeast = Coordinates(latitude = 45.0.asDegrees(), longitude = 49.0.asDegrees()),
    )
    // Spans 21 degrees of latitude and 45 of longitude, far wider than the other boxes.
    Country.Domain.KZ -> BoundingBox(
        southwest = Coordinates(latitude = 39.0.asDegrees(), longitude = 45.0.asDegrees()),
        northeast = Coordinates(latitude = 60.0.asDegrees(), longitude = 90.0.asDegrees()),
    )
    Country.Domain.KG -> BoundingBox(
        southwest = Coordinates(latitude = 39.0.asDegrees(), longitude = 67.0.asDegrees()),
        northeast = Coordinates(latitude = 44.0.asDegrees(), longitude = 81.0.asDegrees()),
    )
    Country.Domain.PL -> BoundingBox(
        southwest = Coordinates(latitude = 48.0.asDegrees(), longitude = 12.5.asDegrees()),
        northeast = Coordinates(latitude = 55.0.asDegrees(), longitude = 22.5.asDegrees()),
    )
}
