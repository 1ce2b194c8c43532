/*
 * Contract for rendering a map image off-screen. Set the size first, then suspend in
 * createSnapshot until the image is ready. cameraForCoordinates is inherited for framing
 * coordinates.
 */
package com.jalvomex.sdk.map.mapbox.snapshot

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import kotlin.coroutines.cancellation.CancellationException

interface MapboxSnapshotter : MapboxMapCameraBuilder {
    fun setSize(size: MapRect)

    /**
     * Declared to fail with UnknownError, or with CancellationException when the caller's
     * coroutine is cancelled.
     */
    @Throws(CancellationException::class, UnknownError::class)
    suspend fun createSnapshot(
        styleUrl: String,
        camera: MapCamera,
        modifyStyle: ((MapboxStyle) -> Unit)?
    ): MapboxSnapshot

    fun cancelSnapshot()
}
