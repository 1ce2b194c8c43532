// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.plugin.gestures, not served by any registry):
// replaces the gestures plugin and its listeners. Touches on the MapView go through the served
// mapbox-android-gestures detectors: a tap reports the tapped coordinate to the click listeners, a
// one-finger drag pans the camera and a two-finger vertical drag (shove) tilts it.
package com.mapbox.maps.plugin.gestures

import android.content.Context
import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import java.util.concurrent.CopyOnWriteArrayList

/** Returns true when it handled the click, so later listeners are not told. */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** Returns true when it handled the move, so the camera stays. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnShoveListener {
    fun onShoveBegin(detector: ShoveGestureDetector)
    fun onShove(detector: ShoveGestureDetector)
    fun onShoveEnd(detector: ShoveGestureDetector)
}

/** Degrees of pitch per pixel of shove. */
private const val SHOVE_PITCH_PER_PIXEL = 0.1

class GesturesPlugin internal constructor(private val mapboxMap: MapboxMap, context: Context) {
    var scrollEnabled = true
    var pitchEnabled = true
    /**
     * These flags and the zoom flags below are kept but never read, since this stub handles no
     * rotate, pinch or double-tap gestures, which the SDK does handle.
     */
    var rotateEnabled = true
    var pinchToZoomEnabled = true
    var quickZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true

    private val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
    private val shoveListeners = CopyOnWriteArrayList<OnShoveListener>()
    private var gesturesManager = AndroidGesturesManager(context).also { attach(it) }

    /**
     * Listeners can only be added: the SDK also has matching remove methods for click, move and
     * shove listeners, which this stub lacks.
     */
    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners += listener
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners += listener
    }

    fun addOnShoveListener(listener: OnShoveListener) {
        shoveListeners += listener
    }

    /** Without the default listeners the new manager detects gestures but the map ignores them. */
    internal fun setGesturesManager(manager: AndroidGesturesManager, attachDefaultListeners: Boolean) {
        gesturesManager = manager
        if (attachDefaultListeners) attach(manager)
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean {
        gesturesManager.onTouchEvent(event)
        return true
    }

    private fun attach(manager: AndroidGesturesManager) {
        manager.setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val point = mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                return mapClickListeners.any { it.onMapClick(point) }
            }
        })
        manager.setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                if (!scrollEnabled) return false
                moveListeners.forEach { it.onMoveBegin(detector) }
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                if (moveListeners.any { it.onMove(detector) }) return true
                // The distances run from the new touch point to the last one, so the camera center
                // moves against the finger.
                val center = mapboxMap.pixelForCoordinate(mapboxMap.cameraState.center)
                val target = mapboxMap.coordinateForPixel(ScreenCoordinate(center.x + distanceX, center.y + distanceY))
                mapboxMap.cameraAnimationsPlugin.moveTo(CameraOptions.Builder().center(target).build())
                return true
            }

            // The velocities are ignored, so a pan stops where the finger lifts, while the SDK
            // flings the camera on.
            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                moveListeners.forEach { it.onMoveEnd(detector) }
            }
        })
        manager.setShoveGestureListener(object : ShoveGestureDetector.OnShoveGestureListener {
            override fun onShoveBegin(detector: ShoveGestureDetector): Boolean {
                if (!pitchEnabled) return false
                shoveListeners.forEach { it.onShoveBegin(detector) }
                return true
            }

            override fun onShove(
                detector: ShoveGestureDetector,
                deltaPixelsSinceLast: Float,
                deltaPixelsSinceStart: Float,
            ): Boolean {
                val pitch = mapboxMap.cameraState.pitch - deltaPixelsSinceLast * SHOVE_PITCH_PER_PIXEL
                mapboxMap.cameraAnimationsPlugin.moveTo(CameraOptions.Builder().pitch(pitch).build())
                shoveListeners.forEach { it.onShove(detector) }
                return true
            }

            override fun onShoveEnd(detector: ShoveGestureDetector, velocityX: Float, velocityY: Float) {
                shoveListeners.forEach { it.onShoveEnd(detector) }
            }
        })
    }
}

val MapView.gestures: GesturesPlugin get() = mapboxMap.gesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin.addOnMapClickListener(listener)

fun MapboxMap.addOnShoveListener(listener: OnShoveListener) = gesturesPlugin.addOnShoveListener(listener)

/** The mutually exclusive gesture sets are the manager's own here. */
fun MapboxMap.setGesturesManager(
    androidGesturesManager: AndroidGesturesManager,
    attachDefaultListeners: Boolean,
    setDefaultMutuallyExclusives: Boolean,
) = gesturesPlugin.setGesturesManager(androidGesturesManager, attachDefaultListeners)
