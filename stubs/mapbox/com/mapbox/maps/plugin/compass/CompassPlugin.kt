// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.compass, not served by any registry):
// replaces the compass plugin; its settings are kept, nothing is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
    var fadeWhenFacingNorth = true
    var marginLeft = 0f
    var marginTop = 0f
    var marginRight = 0f
    var marginBottom = 0f

    fun updateSettings(block: CompassPlugin.() -> Unit) = block()
}

val MapView.compass: CompassPlugin get() = compassPlugin
