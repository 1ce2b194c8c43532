/*
 * Base wrapper that pairs a Mapbox Source with the app's source interfaces. It also converts both
 * ways: a cast from the interface, and a dispatch on type from a raw Source.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource

sealed class MbxAndroidSource(internal val source: Source) : MapboxSource {
    override val identifier: String get() = source.sourceId
}

/**
 * Plain cast; any other MapboxSource implementation throws ClassCastException.
 */
fun MapboxSource.toMbxAndroidSource(): MbxAndroidSource {
    return this as MbxAndroidSource
}

/**
 * Builds a new wrapper on each call, picked by runtime type. Any other Source type throws
 * IllegalArgumentException.
 */
fun Source.toMbxAndroidSource(): MbxAndroidSource {
    return when (this) {
        is GeoJsonSource -> MbxAndroidGeoJsonSource(this)
        is RasterDemSource -> MbxAndroidRasterDemSource(this)
        is RasterSource -> MbxAndroidRasterSource(this)
        is VectorSource -> MbxAndroidVectorSource(this)
        else -> throw IllegalArgumentException("Cannot wrap $this to MbxAndroidSource")
    }
}
