/*
 * Converts geometries both ways between Mapbox GeoJSON types and the turfkmp GeoJson model.
 * Multi-part types are converted by mapping each part through the single-part converters.
 * Collections recurse through the top-level dispatchers, so nested collections convert too.
 * Polygon outer rings are opened on the way in and closed again on the way out, so the two polygon
 * converters work as a pair.
 */
package com.jalvomex.sdk.map.extensions

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPolygon
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon
import ua.obnodex.turfkmp.geojson.geometry.asLngLatFromListOfDoubles

/**
 * Dispatches on the runtime Mapbox type; any Geometry subclass not listed here throws
 * IllegalArgumentException instead of returning a partial result.
 */
fun Geometry.toGeoJsonGeometry(): GeoJsonGeometry {
    return when (this) {
        is MultiPoint -> {
            GeoJsonMultiPoint(coordinates().map { it.coordinates().asLngLatFromListOfDoubles() })
        }

        is Point -> {
            GeoJsonPoint(coordinates().asLngLatFromListOfDoubles())
        }

        is LineString -> {
            toGeoJsonLineString()
        }

        is MultiLineString -> {
            GeoJsonMultiLineString(lineStrings().map { it.toGeoJsonLineString() })
        }

        is Polygon -> {
            toGeoJsonPolygon()
        }

        is MultiPolygon -> {
            GeoJsonMultiPolygon(polygons().map { it.toGeoJsonPolygon() })
        }

        is GeometryCollection -> {
            // Each member goes back through this function, so a collection inside a collection is
            // converted as well.
            GeoJsonGeometryCollection(geometries().map { it.toGeoJsonGeometry() })
        }

        else -> {
            throw IllegalArgumentException("Class  ${this::class.simpleName} not supported for geojson mapping")
        }

    }
}

fun GeoJsonGeometry.toMapboxGeometry(): Geometry {
    // No else branch is needed: as an expression this when compiles only because the seven cases
    // cover every GeoJsonGeometry subtype.
    return when (this) {
        is GeoJsonPoint -> {
            toMapboxPoint()
        }

        is GeoJsonMultiPoint -> {
            toMapboxMultiPoint()
        }

        is GeoJsonLineString -> {
            toMapboxLineStringGeometry()
        }

        is GeoJsonMultiLineString -> {
            toMapboxMultiLineStringGeometry()
        }

        is GeoJsonPolygon -> {
            toMapboxPolygonGeometry()
        }

        is GeoJsonMultiPolygon -> {
            toMapboxMultiPolygonGeometry()
        }

        is GeoJsonGeometryCollection -> {
            toMapboxGeometryCollection()
        }
    }
}

fun LineString.toGeoJsonLineString(): GeoJsonLineString {
    return GeoJsonLineString(coordinates().map { it.coordinates().asLngLatFromListOfDoubles() })
}

/**
 * outer() is asserted non-null, so a Mapbox polygon without an outer ring throws
 * NullPointerException. Inner rings keep their closing point, which matches
 * toMapboxPolygonGeometry adding nothing to them. A missing inner list becomes an empty one.
 */
fun Polygon.toGeoJsonPolygon(): GeoJsonPolygon {
    // The outer ring is copied without the closing point Mapbox stores, because
    // toMapboxPolygonGeometry appends it again. A round trip therefore keeps the outer ring as is.
    return GeoJsonPolygon(
        outer = outer()!!.coordinates().dropLast(1).map { it.coordinates().asLngLatFromListOfDoubles() },
        inners = inner()?.map { it.coordinates().map { point -> point.coordinates().asLngLatFromListOfDoubles() } }
            .orEmpty()
    )
}

fun GeoJsonPolygon.toMapboxPolygonGeometry(): Geometry {
    // The outer ring is closed by repeating its first point
    val mutableOuter = ArrayList(outer.map { it.toMapboxPoint() })
    // For an outer ring A, B, C this yields A, B, C, A. An empty outer ring makes first() throw
    // NoSuchElementException.
    mutableOuter.add(outer.first().toMapboxPoint())

    val inner: List<List<Point>> =
        inner.map { points -> points.map { it.toMapboxPoint() } }

    return Polygon.fromOuterInner(
        LineString.fromLngLats(mutableOuter),
        inner.map { LineString.fromLngLats(it) }
    )
}

fun GeoJsonMultiPolygon.toMapboxMultiPolygonGeometry(): Geometry {
    // The cast holds because toMapboxPolygonGeometry always returns the Polygon built by
    // Polygon.fromOuterInner.
    return MultiPolygon.fromPolygons(polygons.map { it.toMapboxPolygonGeometry() as Polygon })
}

fun GeoJsonGeometryCollection.toMapboxGeometryCollection(): Geometry {
    return GeometryCollection.fromGeometries(geometries.map { it.toMapboxGeometry() })
}

fun GeoJsonLineString.toMapboxLineStringGeometry(): Geometry {
    return LineString.fromLngLats(coordinates.map { it.toMapboxPoint() })
}

fun GeoJsonMultiLineString.toMapboxMultiLineStringGeometry(): Geometry {
    // toMapboxLineStringGeometry always returns a LineString, so this cast does not fail.
    return MultiLineString.fromLineStrings(lineStrings.map { it.toMapboxLineStringGeometry() as LineString })
}

fun GeoJsonMultiPoint.toMapboxMultiPoint(): Geometry {
    return MultiPoint.fromLngLats(coordinates.map { it.toMapboxPoint() })
}

fun GeoJsonPoint.toMapboxPoint(): Geometry {
    return coordinates.toMapboxPoint()
}

/**
 * Mapbox takes longitude before latitude, matching the order passed here.
 */
fun LngLatDefinable.toMapboxPoint(): Point {
    return Point.fromLngLat(
        /* longitude = */ lng.value,
        /* latitude = */ lat.value,
    )
}
