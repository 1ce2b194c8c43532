// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces HillshadeLayer, the layer that shades terrain relief.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

/**
 * Has none of the SDK's hillshade properties; only those of Layer can be set.
 */
class HillshadeLayer(layerId: String, sourceId: String) : Layer(layerId, "hillshade", sourceId)
