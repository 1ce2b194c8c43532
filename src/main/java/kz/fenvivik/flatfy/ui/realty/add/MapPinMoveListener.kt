/*
 * Animates the map pin while the map is dragged. When a drag starts, the pin lifts and its shadow
 * stretches. When the drag ends, both return to rest.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener
import kz.fenvivik.flatfy.databinding.RealtyAddStep2Binding
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.dp8

class MapPinMoveListener(
    private val binding: RealtyAddStep2Binding,
) : OnMoveListener {

    override fun onMoveBegin(detector: MoveGestureDetector) {
        binding.ivRealtyAddMapPin.animate()
            .translationZ(dp4.toFloat())
            .translationY(-dp8.toFloat())
            .start()

        binding.viewRealtyAddPinShadow.animate()
            .scaleY(1.5f).scaleX(2f)
            .start()
    }

    /**
     * Returns false so the gesture is not consumed and the map keeps panning under the pin.
     */
    override fun onMove(detector: MoveGestureDetector) = false

    /**
     * Returns to zero translation and unit scale, which undoes exactly what onMoveBegin applied.
     */
    override fun onMoveEnd(detector: MoveGestureDetector) {
        binding.ivRealtyAddMapPin.animate()
            .translationZ(0f)
            .translationY(0f)
            .start()

        binding.viewRealtyAddPinShadow.animate()
            .scaleX(1f).scaleY(1f)
            .start()
    }
}
