// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.scalebar, not served by any registry):
// replaces the scale bar plugin; its setting is kept, nothing is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin

/** The same plugin under the spelling some callers use. */
val MapView.scaleBar: ScaleBarPlugin get() = scaleBarPlugin
