// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces HeatmapLayer, the layer that draws point density.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

/**
 * Has none of the SDK's heatmap properties; only those of Layer can be set.
 */
class HeatmapLayer(layerId: String, sourceId: String) : Layer(layerId, "heatmap", sourceId)
