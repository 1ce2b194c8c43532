/*
 * Rebuilds GeoJson with every coordinate passed through a caller-supplied function, building new
 * objects instead of changing the input. The GeoJson overload unwraps features and hands each
 * geometry to the GeoJsonGeometry overload. That overload maps one list for multi-points and line
 * strings, a list of rings for polygons and multi-line strings, three levels for multi-polygons,
 * and recurses into geometry collections.
 */
package ua.obnodex.turfkmp.geojson.extensions

import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.GeoJson
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.GeoJsonFeatureCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPolygon
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

/**
 * Map all coordinates of a GeoJson LngLat
 *
 * E.g. for coord swapping ((lat, lng) -> (lng, lat))
 */
public fun GeoJson.mapCoordinates(block: (LngLatDefinable) -> LngLatDefinable): GeoJson {
    // Only geometry and properties are passed on; the input's bbox is not given to the rebuilt
    // feature or collection.
    return when (this) {
        is GeoJsonFeature -> GeoJsonFeature(
            geometry = geometry.mapCoordinates(block),
            properties = properties,
        )
        is GeoJsonFeatureCollection -> GeoJsonFeatureCollection(
            features = features.map { feature ->
                GeoJsonFeature(
                    geometry = feature.geometry.mapCoordinates(block),
                    properties = feature.properties,
                )
            },
        )
    }
}

public fun GeoJsonGeometry.mapCoordinates(block: (LngLatDefinable) -> LngLatDefinable): GeoJsonGeometry {
    // block runs separately on every point, including a ring's repeated closing point, and order
    // is kept, so a swap turns ring [(1,2),(3,4),(1,2)] into [(2,1),(4,3),(2,1)].
    return when (this) {
        is GeoJsonPoint -> GeoJsonPoint(block(coordinates))
        is GeoJsonMultiPoint -> GeoJsonMultiPoint(
            coordinates = coordinates.map(block),
        )
        is GeoJsonLineString -> GeoJsonLineString(
            coordinates = coordinates.map(block),
        )
        is GeoJsonMultiLineString -> GeoJsonMultiLineString(
            coordinates = coordinates.map { lineString -> lineString.map(block) },
        )
        is GeoJsonPolygon -> GeoJsonPolygon(
            coordinates = coordinates.map { lineString -> lineString.map(block) },
        )
        is GeoJsonMultiPolygon -> GeoJsonMultiPolygon(
            coordinates = coordinates.map { polygon -> polygon.map { lineString -> lineString.map(block) } },
        )
        is GeoJsonGeometryCollection -> GeoJsonGeometryCollection(
            geometries = geometries.map { it.mapCoordinates(block) },
        )
    }
}
