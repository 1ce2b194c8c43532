/*
 * Moves the camera to the user's location indicator once, using an animated flyTo.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location

private class IndicatorPositionListener(
    private val mapView: MapView
) : OnIndicatorPositionChangedListener {

    // Centers the camera on the first reported position, then stops listening.
    override fun onIndicatorPositionChanged(point: Point) {
        mapView.getMapboxMap().flyTo(
            CameraOptions.Builder().center(point).build()
        )
        // Unregistering here stops later position updates from pulling the camera back after the
        // first move.
        mapView.location.removeOnIndicatorPositionChangedListener(this)
    }
}
