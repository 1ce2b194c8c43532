/*
 * Coroutine body that builds a camera through the factory block, replaces its padding with the
 * given one, and reports the outcome through the two callbacks.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.camera.MapCameraFactory
import kotlinx.coroutines.CoroutineScope

internal class SendMapCameraTaskBlock(
    private val cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?,
    private val cameraFactory: MapCameraFactory,
    private val padding: MapPadding,
    private val completion: (MapCamera?) -> Unit,
    private val cameraBuildCompletion: ((MapCamera) -> Unit)?
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val camera = cameraFactoryBlock.invoke(cameraFactory)?.copy(padding = padding)
            // cameraBuildCompletion runs only for a non-null camera, and before completion, which
            // receives either the camera or null.
            camera?.let { cameraBuildCompletion?.invoke(it) }
            completion(camera)
        } catch (e: Throwable) {
            // Any throwable from building or from either callback, cancellation included, is
            // logged and turned into completion(null).
            scope.logError("Failed to build camera.\n$e")
            completion(null)
        }
    }
}
