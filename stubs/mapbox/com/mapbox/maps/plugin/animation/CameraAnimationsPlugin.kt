// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.animation, not served by any registry):
// replaces the camera animations plugin (flyTo, easeTo, camera change listeners) and
// MapAnimationOptions. Animations end at once: the camera takes its target before flyTo or easeTo
// returns, and the animator listener hears the start and the end.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import java.util.concurrent.CopyOnWriteArrayList

fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

/** The duration in milliseconds is kept only, as animations end at once. */
class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = MapAnimationOptions(duration)
    }
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    private val centerListeners = CopyOnWriteArrayList<CameraAnimatorChangeListener<Point>>()
    private val bearingListeners = CopyOnWriteArrayList<CameraAnimatorChangeListener<Double>>()

    fun addCameraCenterChangeListener(listener: CameraAnimatorChangeListener<Point>) {
        centerListeners += listener
    }

    fun addCameraBearingChangeListener(listener: CameraAnimatorChangeListener<Double>) {
        bearingListeners += listener
    }

    /** Moves the camera and tells the listeners of the values that changed. */
    internal fun moveTo(cameraOptions: CameraOptions) {
        val before = mapboxMap.cameraState
        mapboxMap.setCamera(cameraOptions)
        val after = mapboxMap.cameraState
        if (after.center != before.center) centerListeners.forEach { it.onChanged(after.center) }
        if (after.bearing != before.bearing) bearingListeners.forEach { it.onChanged(after.bearing) }
    }

    internal fun animateTo(cameraOptions: CameraOptions, animatorListener: Animator.AnimatorListener?): Cancelable {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animatorListener?.onAnimationStart(animator)
        moveTo(cameraOptions)
        animatorListener?.onAnimationEnd(animator)
        // Cancelling does nothing, as the move has already ended, while the SDK's Cancelable stops
        // a running animation.
        return Cancelable {}
    }
}

val MapView.camera: CameraAnimationsPlugin get() = mapboxMap.cameraAnimationsPlugin

/**
 * The animation options are ignored here, so a duration set in them has no effect.
 */
fun MapboxMap.flyTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
): Cancelable = cameraAnimationsPlugin.animateTo(cameraOptions, animatorListener)

fun MapboxMap.easeTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
): Cancelable = cameraAnimationsPlugin.animateTo(cameraOptions, animatorListener)
