// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.attribution, not served by any
// registry): replaces the attribution plugin; its setting is kept, nothing is drawn.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
}

val MapView.attribution: AttributionPlugin get() = attributionPlugin
