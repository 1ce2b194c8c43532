// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces BackgroundLayer, the layer that fills the map behind all others.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

/** Has no source. */
class BackgroundLayer(layerId: String) : Layer(layerId, "background", null)
