// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.locationcomponent, not served by any
// registry): replaces the location component plugin. Nothing is drawn; while it is enabled, the
// position listeners are told the device's last known location from Android's LocationManager,
// when a location permission is granted.
package com.mapbox.maps.plugin.locationcomponent

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Process
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin internal constructor(private val context: Context) {
    private var settings = LocationComponentSettings(enabled = false, pulsingEnabled = false)
    private val listeners = CopyOnWriteArrayList<OnIndicatorPositionChangedListener>()

    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) {
        settings = settings.toBuilder().apply(block).build()
        reportPosition()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners += listener
        reportPosition()
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners -= listener
    }

    /**
     * This runs only when the settings change or a listener is added, so listeners hear one last
     * known location and no later movement, while the SDK keeps reporting as the device moves.
     */
    private fun reportPosition() {
        if (!settings.enabled || listeners.isEmpty()) return
        val location = lastKnownLocation() ?: return
        val point = Point.fromLngLat(location.longitude, location.latitude)
        listeners.forEach { it.onIndicatorPositionChanged(point) }
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            context.checkPermission(it, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
    }
}

val MapView.location: LocationComponentPlugin get() = locationPlugin
