/*
 * Builder lambda for location component settings that turns the position indicator on and its
 * pulsing animation off.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

private object LocationComponentSettingsUpdater : (LocationComponentSettings.Builder) -> Unit {
    override fun invoke(builder: LocationComponentSettings.Builder) {
        builder.enabled = true
        builder.pulsingEnabled = false
    }
}
