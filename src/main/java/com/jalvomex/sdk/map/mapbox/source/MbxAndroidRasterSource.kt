/*
 * Wraps a Mapbox RasterSource; its identifier comes from MbxAndroidSource.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.generated.RasterSource

internal class MbxAndroidRasterSource(
    private val rasterSource: RasterSource
) : MbxAndroidSource(rasterSource), MapboxRasterSource
