// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces RasterLayer, the layer that draws raster tiles.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

/**
 * Has none of the SDK's raster properties; only those of Layer can be set.
 */
class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, "raster", sourceId)
