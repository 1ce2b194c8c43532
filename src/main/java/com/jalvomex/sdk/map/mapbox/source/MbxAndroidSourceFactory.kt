/*
 * Creates new Mapbox sources by identifier and wraps each one in its matching MbxAndroid type.
 * Raster and raster DEM sources get an empty configuration block. Vector sources get tiles set to
 * a one-element list holding urlPlaceholder. Nothing here attaches the sources to a style.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource

class MbxAndroidSourceFactory : MapboxSourceFactory {
    override fun createGeoJsonSource(identifier: String): MapboxGeoJsonSource =
        MbxAndroidGeoJsonSource(geoJsonSource(identifier))

    override fun createRasterSource(identifier: String): MapboxRasterSource =
        MbxAndroidRasterSource(rasterSource(identifier) {})

    override fun createRasterDemSource(identifier: String): MapboxRasterDemSource =
        MbxAndroidRasterDemSource(rasterDemSource(identifier) {})

    override fun createVectorSource(identifier: String, urlPlaceholder: String): MapboxVectorSource =
        MbxAndroidVectorSource(vectorSource(identifier) {
            tiles(listOf(urlPlaceholder))
        })
}
