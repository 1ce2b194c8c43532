// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.logo, not served by any registry):
// replaces the logo plugin; its settings are kept, nothing is drawn.
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true
    var position = Gravity.BOTTOM or Gravity.START
    var marginLeft = 0f
    var marginTop = 0f
    var marginRight = 0f
    var marginBottom = 0f
}

val MapView.logo: LogoPlugin get() = logoPlugin
