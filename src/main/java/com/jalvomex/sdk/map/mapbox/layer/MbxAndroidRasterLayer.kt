/*
 * Wraps a Mapbox RasterLayer, adding no members beyond the shared MbxAndroidLayer behaviour.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.mapbox.maps.extension.style.layers.generated.RasterLayer

public class MbxAndroidRasterLayer(private val rasterLayer: RasterLayer) : MbxAndroidLayer(rasterLayer), MapboxRasterLayer {

}
