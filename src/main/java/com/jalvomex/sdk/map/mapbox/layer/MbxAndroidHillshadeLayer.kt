/*
 * Wraps a Mapbox HillshadeLayer as a MapboxHillshadeLayer, with all behavior inherited from
 * MbxAndroidLayer.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.mapbox.maps.extension.style.layers.generated.HillshadeLayer

class MbxAndroidHillshadeLayer(private val hillshadeLayer: HillshadeLayer) : MbxAndroidLayer(hillshadeLayer),
    MapboxHillshadeLayer {
}
