/*
 * Runs one camera move on a map view. Execute asks the builder for a camera through a callback,
 * then passes a built camera and the animation callback to the caller's completion. State goes
 * from EXECUTING to SUCCEED, FAILED or CANCELED.
 */
package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.mapbox.MapboxMapView

class MapCameraTask(
    val animated: Boolean,
    private val cameraBuilder: (MapboxMapView, (MapCamera?) -> Unit) -> Unit,
    private val taskAnimationCompletion: ((AnimationState) -> Unit)? = null
) {
    var state = State.IDLE
        private set

    fun execute(mapView: MapboxMapView, completion: (MapCamera, ((AnimationState) -> Unit)?) -> Unit) {
        // Setting this here means a cancel made before execute is overwritten.
        state = State.EXECUTING
        cameraBuilder(mapView) { camera ->
            // A task canceled while the camera was being built ignores the result.
            if (state == State.CANCELED) {
                Unit
            } else if (camera == null) {
                // A null camera fails the task and reports FAILED to the animation callback,
                // without calling completion.
                state = State.FAILED
                taskAnimationCompletion?.invoke(AnimationState.FAILED)
            } else {
                state = State.SUCCEED
                completion(camera, taskAnimationCompletion)
            }
        }
    }

    fun cancel() {
        state = State.CANCELED
    }

    enum class State {
        IDLE,
        EXECUTING,
        SUCCEED,
        FAILED,
        CANCELED
    }

    enum class AnimationState {
        START,
        END,
        CURRENT,
        FAILED
    }

    companion object {
        /**
         * The builder ignores the map view and returns the given camera at once, so execute
         * finishes before it returns.
         */
        fun create(
            animated: Boolean,
            camera: MapCamera,
            taskAnimationCompletion: ((AnimationState) -> Unit)? = null
        ) = MapCameraTask(
            animated = animated,
            cameraBuilder = { _, completion -> completion(camera) },
            taskAnimationCompletion = taskAnimationCompletion
        )
    }
}
