/*
 * Wraps a Mapbox RasterDemSource; its identifier comes from MbxAndroidSource.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.generated.RasterDemSource

internal class MbxAndroidRasterDemSource(
    private val rasterDemSource: RasterDemSource
) : MbxAndroidSource(rasterDemSource), MapboxRasterDemSource
