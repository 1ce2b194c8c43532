/*
 * Writes the map's centre into the form as coordinates when the user finishes a drag, and ignores
 * camera moves made by a running animation.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.map.extensions.toCoordinates
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMoveListener
import kotlin.jvm.internal.Ref

class MapMoveListener internal constructor(
    private val isCameraChangedFromTask: Ref.BooleanRef,
    private val viewModel: RealtyFormViewModel,
    private val mapView: MapView,
) : OnMoveListener {

    override fun onMoveBegin(detector: MoveGestureDetector) = Unit

    /**
     * Returning false does not consume the move, so the map still pans with the gesture.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean = false

    override fun onMoveEnd(detector: MoveGestureDetector) {
        // Camera moves driven by a camera task are not user input
        if (isCameraChangedFromTask.element) return
        // The centre is read only after the gesture ends, so the stored coordinates match where
        // the camera came to rest.
        viewModel.realtyFormShared.setCoordinates(
            mapView.mapboxMap.cameraState.center.toCoordinates(),
        )
    }
}
