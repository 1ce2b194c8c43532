/*
 * Renders map images off-screen with one Mapbox Snapshotter, built at construction and reused for
 * every call. Callers set the size first. createSnapshot then points the snapshotter at a style
 * and a camera, waits for the style to load, lets the caller edit that style, and suspends until a
 * bitmap or an error arrives. Cancelling the coroutine or calling cancelSnapshot stops the shared
 * snapshotter. cameraForCoordinates asks the same snapshotter for a camera that fits the given
 * coordinates.
 */
package com.jalvomex.sdk.map.mapbox.snapshot

import android.content.Context
import android.graphics.Bitmap
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.extensions.toEdgeInsets
import com.jalvomex.sdk.map.extensions.toMapCamera
import com.jalvomex.sdk.map.extensions.toMapboxPoint
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.GlyphsRasterizationOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotResultCallback
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.Style
import kotlinx.coroutines.suspendCancellableCoroutine
import ua.obnodex.turfkmp.core.LngLatDefinable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MbxAndroidSnapshotter(context: Context) : MapboxSnapshotter {
    /**
     * Shared by every method, so size, style URI, camera and style listener persist from one call
     * to the next.
     */
    private val snapshotter: Snapshotter

    init {
        val options = MapSnapshotOptions.Builder()
            .pixelRatio(2f)
            .size(com.mapbox.maps.Size(1f, 1f))
            .glyphsRasterizationOptions(GlyphsRasterizationOptions.Builder().apply {
                // Every glyph is rasterized on the device, and no font family is set.
                rasterizationMode(GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY)
                fontFamily(null)
            }.build())
            .build()

        snapshotter = Snapshotter(context, options)
    }

    /**
     * Converts width and height to floats. For example, a 300x200 MapRect becomes Size(300f,
     * 200f). The new size applies to later snapshots.
     */
    override fun setSize(size: MapRect) {
        snapshotter.setSize(
            Size(
                size.width.toFloat(),
                size.height.toFloat()
            )
        )
    }

    override suspend fun createSnapshot(
        styleUrl: String,
        camera: MapCamera,
        modifyStyle: ((MapboxStyle) -> Unit)?
    ): MapboxSnapshot {
        // Turns the two-step callback chain, style loaded and then snapshot result, into one
        // suspension. The continuation resumes only from the result callback.
        return suspendCancellableCoroutine { continuation ->
            snapshotter.apply {
                setStyleUri(styleUrl)
                setCamera(camera.toCameraOptions())

                // Each call replaces the listener on the shared snapshotter, so only the latest
                // call's listener reacts when a style finishes loading.
                setStyleListener(object : SnapshotStyleListener {
                    override fun onDidFinishLoadingStyle(style: Style) {
                        // Skips editing and rendering when the caller was cancelled while the
                        // style was loading.
                        if (continuation.isCancelled) return

                        val androidStyle = MbxAndroidStyle(style)
                        // Caller edits run before start, so they are applied to the style that
                        // gets rendered.
                        modifyStyle?.invoke(androidStyle)

                        snapshotter.start(null, object : SnapshotResultCallback {
                            override fun onSnapshotResult(bitmap: Bitmap?, errorMessage: String?) {
                                // A null bitmap counts as failure. The error message becomes an
                                // UnknownError, or "Snapshot is null" is used when no message is
                                // given.
                                if (bitmap != null) {
                                    val snapshot = MbxAndroidSnapshot(bitmap)
                                    continuation.resume(snapshot)
                                } else {
                                    continuation.resumeWithException(
                                        UnknownError(errorMessage ?: "Snapshot is null")
                                    )
                                }
                            }
                        })
                    }
                })

                // Cancelling the caller cancels the shared snapshotter at whatever stage it has
                // reached.
                continuation.invokeOnCancellation {
                    snapshotter.cancel()
                }
            }
        }
    }

    /**
     * Cancels the shared snapshotter directly. This method itself does not touch any suspended
     * continuation.
     */
    override fun cancelSnapshot() {
        snapshotter.cancel()
    }

    override fun cameraForCoordinates(
        coordinates: List<LngLatDefinable>,
        padding: MapPadding,
        bearing: Double,
        pitch: Double
    ): MapCamera {
        // Converts coordinates to Mapbox points and padding to edge insets, asks the snapshotter
        // for fitting camera options, and converts the result back to MapCamera.
        return snapshotter.cameraForCoordinates(
            coordinates.map { it.toMapboxPoint() },
            padding.toEdgeInsets(),
            bearing,
            pitch
        ).toMapCamera()
    }
}
