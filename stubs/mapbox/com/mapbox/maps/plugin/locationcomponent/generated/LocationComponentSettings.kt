// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.locationcomponent, not served by any
// registry): replaces LocationComponentSettings, the settings of the user location puck.
package com.mapbox.maps.plugin.locationcomponent.generated

/**
 * Holds only two of the SDK's many puck settings.
 */
class LocationComponentSettings internal constructor(val enabled: Boolean, val pulsingEnabled: Boolean) {

    internal fun toBuilder() = Builder(enabled, pulsingEnabled)

    class Builder internal constructor(var enabled: Boolean, var pulsingEnabled: Boolean) {
        fun build() = LocationComponentSettings(enabled, pulsingEnabled)
    }
}
