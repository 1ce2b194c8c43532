package ua.obnodex.turfkmp.geojson.extensions

import ua.obnodex.turfkmp.geojson.GeoJson
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.GeoJsonFeatureCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiLineString
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPolygon
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

/**
 * Iterates over coordinates in any GeoJSON object, similar to Array.forEach()
 *
 * @param excludeWrapCoord whether to exclude duplicate coordinates that wrap a Polygon's ring (default: false)
 * @param block a closure that is invoked with the current coordinate, coordinate index, feature index, multi feature index and geometry index
 */
fun GeoJson.forEachCoordinate(
    excludeWrapCoord: Boolean = false,
    block: (LngLatIteration) -> Unit,
) {
    // Counts every coordinate visited across all features and geometries; it is never reset.
    var coordIndex = 0
    val isFeature = this is GeoJsonFeature
    // A single feature is walked as a collection of one, so both cases share the loop below.
    val featureSize = if (isFeature) 1 else when (this) {
        is GeoJsonFeature -> 1
        is GeoJsonFeatureCollection -> features.size
    }

    for (featureIndex in 0..<featureSize) {
        val feature = if (isFeature) this as GeoJsonFeature else when (this) {
            is GeoJsonFeature -> this
            is GeoJsonFeatureCollection -> features[featureIndex]
        }

        val geomSize = when (val contentGeometry = feature.geometry) {
            is GeoJsonGeometryCollection -> contentGeometry.geometries.size
            else -> 1
        }

        for (geomIndex in 0..<geomSize) {
            // Rings are counted per geometry, so each member of a geometry collection starts again
            // at 0.
            var totalRingIndex = 0 // ring index is reset for each geometry
            var geom = feature.geometry
            if (geom is GeoJsonGeometryCollection) {
                geom = geom.geometries[geomIndex]
            }
            val isGeometryTypePolygonial = geom is GeoJsonPolygon || geom is GeoJsonMultiPolygon
            val stopG =
                excludeWrapCoord && isGeometryTypePolygonial // drop the closing coordinate of each ring, for polygonal geometries only
            if (geom is GeoJsonPoint) {
                // Points always report multiGeomIndex and geometryIndex as 0.
                val iteration = LngLatIteration(
                    lngLat = geom.coordinates,
                    coordIndex = coordIndex,
                    featureIndex = featureIndex,
                    multiFeatureIndex = 0,
                    geometryIndex = 0,
                )
                block.invoke(iteration)
                coordIndex++
            } else if (geom is GeoJsonMultiPoint || geom is GeoJsonLineString) {
                val coordinates = requireNotNull(
                    (geom as? GeoJsonMultiPoint)?.coordinates
                        ?: (geom as? GeoJsonLineString)?.coordinates
                )
                var multiGeomIndex = 0
                coordinates.forEach { coord ->
                    val iteration = LngLatIteration(
                        lngLat = coord,
                        coordIndex = coordIndex,
                        featureIndex = featureIndex,
                        multiFeatureIndex = multiGeomIndex,
                        geometryIndex = 0,
                    )
                    block.invoke(iteration)
                    coordIndex++
                    if (geom is GeoJsonMultiPoint) {
                        multiGeomIndex++
                    }
                }
                if (geom is GeoJsonLineString) {
                    continue
                }
            } else if (geom is GeoJsonMultiLineString || geom is GeoJsonPolygon) {
                val coordinates = requireNotNull(
                    (geom as? GeoJsonMultiLineString)?.coordinates
                        ?: (geom as? GeoJsonPolygon)?.coordinates
                )
                var multiGeomIndex = 0
                // For a MultiLineString each line advances multiGeomIndex; for a Polygon each ring
                // advances geometryIndex instead.
                coordinates.forEach { line ->
                    line.dropLast(if (stopG) 1 else 0).forEach { coord ->
                        val iteration = LngLatIteration(
                            lngLat = coord,
                            coordIndex = coordIndex,
                            featureIndex = featureIndex,
                            multiFeatureIndex = multiGeomIndex,
                            geometryIndex = totalRingIndex,
                        )
                        block.invoke(iteration)
                        coordIndex++
                    }
                    if (geom is GeoJsonMultiLineString) {
                        multiGeomIndex++
                    }
                    if (geom is GeoJsonPolygon) {
                        totalRingIndex++
                    }
                }
                if (geom is GeoJsonPolygon) {
                    continue
                }
            } else if (geom is GeoJsonMultiPolygon) {
                val coordinates = geom.coordinates
                var multiGeomIndex = 0
                coordinates.forEach { polygon ->
                    var geometryIndex = 0
                    polygon.forEach { line ->
                        line.dropLast(if (stopG) 1 else 0).forEach { coord ->
                            val iteration = LngLatIteration(
                                lngLat = coord,
                                coordIndex = coordIndex,
                                featureIndex = featureIndex,
                                multiFeatureIndex = multiGeomIndex,
                                geometryIndex = geometryIndex,
                            )
                            block.invoke(iteration)
                            coordIndex++
                        }
                        geometryIndex++
                    }
                    multiGeomIndex++
                }
            } else if (geom is GeoJsonGeometryCollection) {
                // Each nested geometry is wrapped in a fresh feature and walked by a recursive
                // call, which keeps its own coordIndex from 0 and reports featureIndex 0.
                val geometries = geom.geometries
                geometries.forEach { geometry ->
                    GeoJsonFeature(geometry).forEachCoordinate(
                        excludeWrapCoord = excludeWrapCoord,
                        block = block,
                    )
                }
            }
        }
    }
}

/**
 * Reduce coordinates in any GeoJSON object into a single value, similar to how Array.reduce works.
 *
 * @param initial the initial value to start the fold with
 * @param excludeWrapCoord whether or not to include the final coordinate of LinearRings that wraps the ring in its iteration.
 * @param block a closure that is invoked with current accumulator, the current coordinate, coordinate index, feature index, multi feature index and geometry index
 * @return the reduced value
 * @see: forEachCoordinate
 */
fun <T> GeoJson.reduceCoordinates(
    initial: T,
    excludeWrapCoord: Boolean = false,
    block: (accumulator: T, coordinateIteration: LngLatIteration) -> T,
): T {
    // With no coordinates, block is never called and initial is returned unchanged.
    var accumulator = initial
    forEachCoordinate(excludeWrapCoord = excludeWrapCoord) { iteration ->
        accumulator = block(accumulator, iteration)
    }
    return accumulator
}
