/*
 * On each new style URL, re-applies the current camera with pitch set to zero. It then asks the
 * view model to load that style into the map view.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.mapbox.maps.CameraOptions
import kotlinx.coroutines.flow.Flow

internal class MapStyleUrlObserver(
    private val flow: Flow<String>,
    private val fragment: MapFragment,
) {
    suspend fun observe() {
        flow.collect { styleUrl ->
            val cameraOptions =  with(fragment.binding.mapView) {
                mapboxMap.run {
                    cameraState.run {
                        CameraOptions.Builder()
                            .padding(padding)
                            .center(center)
                            .bearing(bearing)
                            .zoom(zoom)
                            .pitch(pitch)
                            .pitch(0.0)
                            .build()
                    }
                }
            }
            // The camera is set before the style load is requested.
            fragment.binding.mapView.mapboxMap.setCamera(cameraOptions)

            fragment.viewModel.loadMapStyle(fragment.binding.mapView, styleUrl)
        }
    }
}
