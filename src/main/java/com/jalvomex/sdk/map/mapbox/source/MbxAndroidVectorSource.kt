/*
 * Wraps a Mapbox VectorSource so it serves as both MbxAndroidSource and MapboxVectorSource.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.generated.VectorSource

class MbxAndroidVectorSource(
    private val vectorSource: VectorSource,
) : MbxAndroidSource(vectorSource), MapboxVectorSource
