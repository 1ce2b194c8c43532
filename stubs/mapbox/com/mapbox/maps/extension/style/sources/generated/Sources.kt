// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.sources, not served by any
// registry): replaces GeoJsonSource, RasterSource, RasterDemSource and VectorSource with their
// builder functions. GeoJSON data is held as given; a vector source's tiles are not fetched, their
// features come from the tile data the map servers' stand-in keeps (StyleData).
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.StyleData
import com.mapbox.maps.extension.style.sources.Source

/** Holds the features its data was last set to; it starts empty. */
class GeoJsonSource internal constructor(sourceId: String) : Source(sourceId) {
    internal var features: List<Feature> = emptyList()

    fun featureCollection(value: FeatureCollection) {
        features = value.features().orEmpty()
    }

    /** A bare geometry becomes one feature without properties. */
    fun geometry(value: Geometry) {
        features = listOf(Feature.fromGeometry(value))
    }
}

/**
 * Raster and raster-dem sources have no settings here, so a builder block can set nothing on them,
 * while the SDK's builders take tiles, tile size and more.
 */
class RasterSource internal constructor(sourceId: String) : Source(sourceId)

class RasterDemSource internal constructor(sourceId: String) : Source(sourceId)

class VectorSource internal constructor(sourceId: String) : Source(sourceId) {
    internal var tiles: List<String> = emptyList()

    fun tiles(value: List<String>) {
        tiles = value
    }

    /** The features its tiles hold in the source layer, or in every source layer when none is named. */
    internal fun features(sourceLayer: String?): List<Feature> = tiles.flatMap { url ->
        val layers = StyleData.tileFeatures(url)
        if (sourceLayer == null) layers.values.flatten() else layers[sourceLayer].orEmpty()
    }
}

fun geoJsonSource(id: String): GeoJsonSource = GeoJsonSource(id)

fun rasterSource(id: String, block: RasterSource.() -> Unit): RasterSource = RasterSource(id).apply(block)

fun rasterDemSource(id: String, block: RasterDemSource.() -> Unit): RasterDemSource = RasterDemSource(id).apply(block)

fun vectorSource(id: String, block: VectorSource.() -> Unit): VectorSource = VectorSource(id).apply(block)
