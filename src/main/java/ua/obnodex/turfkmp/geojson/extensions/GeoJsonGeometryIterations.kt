/*
 * Walks a GeoJson object one geometry at a time, flattening geometry collections, and passes each
 * geometry to the callback with its feature's index, properties and bbox. A lone feature is
 * treated as a collection of one, so its feature index is 0. reduceGeometries builds a fold on
 * forEachGeometry by carrying an accumulator through the same visiting order.
 */
package ua.obnodex.turfkmp.geojson.extensions

import ua.obnodex.turfkmp.geojson.GeoJson
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.GeoJsonFeatureCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection

/**
 * Iterate over GeoJSON, exploding any [GeoJsonGeometryCollection] into individual [GeoJsonGeometry]
 */
public fun GeoJson.forEachGeometry(block: (GeoJsonGeometryIteration) -> Unit) {
    val length = when (this) {
        is GeoJsonFeature -> 1
        is GeoJsonFeatureCollection -> features.size
    }
    for (i in 0 until length) {
        val feature = when (this) {
            is GeoJsonFeature -> this
            is GeoJsonFeatureCollection -> this.features[i]
        }

        // An empty geometry collection gives 0 here, so that feature produces no callback at all.
        val subLength = when (feature.geometry) {
            is GeoJsonGeometryCollection -> feature.geometry.geometries.size
            else -> 1
        }

        for (j in 0 until subLength) {
            val mSubGeometry = feature.geometry.let {
                when (it) {
                    is GeoJsonGeometryCollection -> it.geometries[j]
                    else -> it
                }
            }

            // Flattening stops at this second level: a collection nested inside this one reaches
            // block unchanged, as a single geometry.
            if (mSubGeometry is GeoJsonGeometryCollection) {
                for (k in mSubGeometry.geometries.indices) {
                    // Index i is the feature's position, not the geometry's, so every geometry
                    // from one feature shares the same index, properties and bbox.
                    block(
                        GeoJsonGeometryIteration(
                            mSubGeometry.geometries[k],
                            i,
                            feature.properties,
                            feature.bbox,
                        )
                    )
                }
            } else {
                block(
                    GeoJsonGeometryIteration(
                        mSubGeometry,
                        i,
                        feature.properties,
                        feature.bbox,
                    )
                )
            }
        }
    }
}

public fun <T> GeoJson.reduceGeometries(initial: T, block: (T, GeoJsonGeometryIteration) -> T): T {
    // The lambda reassigns this captured variable, so each call receives the previous call's
    // result, in forEachGeometry order.
    var accumulator = initial
    forEachGeometry {
        accumulator = block(accumulator, it)
    }
    return accumulator
}
