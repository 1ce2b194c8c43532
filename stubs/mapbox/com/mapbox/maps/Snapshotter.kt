// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces
// Snapshotter, which renders a map off screen, with its options and callbacks. It draws no map: a
// snapshot is a plain bitmap of the requested size, and its style starts as StyleData holds it.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.mapbox.geojson.Point
import kotlin.math.roundToInt

enum class GlyphsRasterizationMode { ALL_GLYPHS_RASTERIZED_LOCALLY }

class GlyphsRasterizationOptions private constructor(
    val rasterizationMode: GlyphsRasterizationMode,
    val fontFamily: String?,
) {
    class Builder {
        private var rasterizationMode = GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY
        private var fontFamily: String? = null

        fun rasterizationMode(rasterizationMode: GlyphsRasterizationMode) = apply { this.rasterizationMode = rasterizationMode }
        fun fontFamily(fontFamily: String?) = apply { this.fontFamily = fontFamily }
        fun build() = GlyphsRasterizationOptions(rasterizationMode, fontFamily)
    }
}

/** The size is in logical pixels; the bitmap has pixelRatio physical pixels for each. */
class MapSnapshotOptions private constructor(
    val size: Size,
    val pixelRatio: Float,
    val glyphsRasterizationOptions: GlyphsRasterizationOptions?,
) {
    class Builder {
        private var size = Size(512f, 512f)
        private var pixelRatio = 1f
        private var glyphsRasterizationOptions: GlyphsRasterizationOptions? = null

        fun size(size: Size) = apply { this.size = size }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun glyphsRasterizationOptions(options: GlyphsRasterizationOptions) = apply { glyphsRasterizationOptions = options }
        fun build() = MapSnapshotOptions(size, pixelRatio, glyphsRasterizationOptions)
    }
}

interface SnapshotStyleListener {
    fun onDidFinishLoadingStyle(style: Style)
}

interface SnapshotResultCallback {
    fun onSnapshotResult(bitmap: Bitmap?, errorMessage: String?)
}

/** Draws over the snapshot before it is handed on. */
fun interface SnapshotOverlayCallback {
    fun onSnapshotOverlay(canvas: Canvas)
}

/**
 * The context is not used.
 */
class Snapshotter(context: Context, options: MapSnapshotOptions) {
    private var size = options.size
    private val pixelRatio = options.pixelRatio
    private var cameraState = INITIAL_CAMERA_STATE
    private var style: Style? = null
    private var styleListener: SnapshotStyleListener? = null
    private var styleLoadReported = true

    fun setSize(size: Size) {
        this.size = size
    }

    /** Unset options keep the snapshot camera's values. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            cameraOptions.padding ?: cameraState.padding,
            cameraOptions.zoom ?: cameraState.zoom,
            cameraOptions.bearing ?: cameraState.bearing,
            cameraOptions.pitch ?: cameraState.pitch,
        )
    }

    /**
     * Starts the style for the URI as StyleData holds it. Nothing is fetched, so it is loaded at
     * once; the style listener set next is told of it.
     */
    fun setStyleUri(styleUri: String) {
        style = Style(StyleState(styleUri).also(StyleData::fill), pixelRatio)
        // A listener set before this call is not told of the load here; only setStyleListener
        // reports it. The SDK instead tells whichever listener is set when the style finishes
        // loading.
        styleLoadReported = false
    }

    fun setStyleListener(listener: SnapshotStyleListener) {
        styleListener = listener
        val loaded = style ?: return
        if (!styleLoadReported) {
            styleLoadReported = true
            listener.onDidFinishLoadingStyle(loaded)
        }
    }

    /** Answers at once with a blank bitmap of the size times the pixel ratio, or an error without a style. */
    fun start(overlayCallback: SnapshotOverlayCallback?, resultCallback: SnapshotResultCallback) {
        if (style == null) {
            resultCallback.onSnapshotResult(null, "No style is set")
            return
        }
        val bitmap = Bitmap.createBitmap(
            (size.width * pixelRatio).roundToInt().coerceAtLeast(1),
            (size.height * pixelRatio).roundToInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
        overlayCallback?.onSnapshotOverlay(Canvas(bitmap))
        resultCallback.onSnapshotResult(bitmap, null)
    }

    /** Snapshots finish within start, so nothing is left to stop. */
    fun cancel() = Unit

    /** Fits the coordinates into the snapshot size. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets,
        bearing: Double?,
        pitch: Double?,
    ): CameraOptions = cameraForPoints(
        coordinates, padding, bearing, pitch, size.width.toDouble(), size.height.toDouble(), DEFAULT_CAMERA_BOUNDS,
    )
}
