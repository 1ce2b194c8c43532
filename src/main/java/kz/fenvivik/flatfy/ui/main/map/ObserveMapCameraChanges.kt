/*
 * Applies each camera task from the flow to the fragment's map through an MbxAndroidMapView
 * wrapper. The task hands back the target camera and an optional state callback. Animated tasks
 * fly there over 350 ms, and non-animated ones jump at once. Both paths report END when the move
 * is done.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.animation.Animator
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import kotlinx.coroutines.flow.Flow

internal suspend fun MapFragment.observeMapCameraChanges(
    flow: Flow<MapCameraTask>
) = flow.collect { mapCameraTask ->
    val mapView = binding.mapView

    mapCameraTask.execute(MbxAndroidMapView(mapView)) { mapCamera, animationStateCallback ->
        if (mapCameraTask.animated) {
            val cameraAnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    // Set on start and cleared only in onAnimationEnd, so the flag spans the
                    // animated move; the non-animated branch never touches it.
                    isCameraInternalChanging = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled animation is reported as CURRENT, not END.
                    animationStateCallback?.invoke(MapCameraTask.AnimationState.CURRENT)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationStateCallback?.invoke(MapCameraTask.AnimationState.END)
                    isCameraInternalChanging = false
                }
            }

            val options = MapAnimationOptions.Builder().duration(350).build()
            mapView.getMapboxMap().flyTo(
                mapCamera.toCameraOptions(),
                options,
                cameraAnimatorListener
            )
        } else {
            // setCamera applies immediately with no animator, so END is reported straight after.
            mapView.getMapboxMap().setCamera(mapCamera.toCameraOptions())
            animationStateCallback?.invoke(MapCameraTask.AnimationState.END)
        }
    }
}
