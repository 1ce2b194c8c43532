/*
 * Wraps a Mapbox HeatmapLayer as a MapboxHeatmapLayer, with all behavior inherited from
 * MbxAndroidLayer.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.mapbox.maps.extension.style.layers.generated.HeatmapLayer

class MbxAndroidHeatmapLayer(private val heatmapLayer: HeatmapLayer) : MbxAndroidLayer(heatmapLayer),
    MapboxHeatmapLayer {
}
