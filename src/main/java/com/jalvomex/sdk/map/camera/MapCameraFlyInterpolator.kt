/*
 * Computes a camera path in which center and zoom change together along one curve, while bearing,
 * pitch and padding blend linearly. The constructor projects both centers into one pixel plane at
 * the source zoom scale. It clamps the destination zoom and pitch to the bounds. It then builds a
 * zoom-ratio function and a pan-fraction function of the path position, plus the total arc length.
 * Each getter maps progress onto that arc, and duration() turns the arc length into time.
 */
package com.jalvomex.sdk.map.camera

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.MapRect
import kotlin.math.abs
import kotlin.math.cosh
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.sqrt
import kotlin.math.tanh
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.Radians
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.projection.MapXYPoint
import ua.obnodex.turfkmp.projection.toLngLat
import ua.obnodex.turfkmp.projection.toViewportXY

class MapCameraFlyInterpolator(
    sourceCamera: MapCamera,
    destCamera: MapCamera,
    cameraBounds: MapCameraBounds,
    size: MapRect,
) : MapCameraInterpolator {

    companion object {
        /**
         * Velocity presets for duration(); this class never reads them itself.
         */
        const val ANDROID_ANIMATION_VELOCITY = 2.0

        const val IOS_ANIMATION_VELOCITY = 3.0

        const val DEFAULT_MAPBOX_VELOCITY = 1.2

        /**
         * Curvature constant of the path; duration() also uses it to turn arcLength into time.
         */
        private const val RHO = 1.42
    }

    private val sourceZoom = sourceCamera.zoom

    private val sourceScale = 2.0.pow(sourceZoom)

    private val sourcePitch = sourceCamera.pitch

    private val sourceBearing: Degrees

    private val sourcePadding = sourceCamera.padding

    private val destPitch: Double

    private var destBearing: Degrees

    private val destPadding: MapPadding

    private val sourcePoint: MapXYPoint = sourceCamera.center.toViewportXY(sourceScale)

    /**
     * Projected at the source scale too, so u1 and the interpolation share one pixel plane.
     */
    private val destPoint: MapXYPoint = destCamera.center.toViewportXY(sourceScale)

    private var zoomFunction: (Double) -> Double

    private var distanceFunction: (Double) -> Double

    private var arcLength: Double

    init {
        val destZoom = destCamera.zoom.coerceIn(cameraBounds.minZoom, cameraBounds.maxZoom)
        destPitch = destCamera.pitch.coerceIn(cameraBounds.minPitch, cameraBounds.maxPitch)
        // The destination bearing is normalized against the source bearing, and the
        // source is then normalized against that result, so the linear blend turns the short way
        // round.
        destBearing = Radians.normalize(
            destCamera.bearing.asDegrees().toRadians(),
            sourceCamera.bearing.asDegrees().toRadians()
        ).toDegrees()
        destPadding = destCamera.padding
        sourceBearing = Radians.normalize(
            sourceCamera.bearing.asDegrees().toRadians(),
            destBearing.toRadians()
        ).toDegrees()

        // Visible span at the destination: the larger padded side in pixels. For example,
        // 1080x1920 with zero padding gives 1920.
        val w0 = max(
            size.width - destPadding.left - destPadding.right,
            size.height - destPadding.top - destPadding.bottom
        )
        // Same span in source-zoom pixels: a destination two levels deeper turns w0 = 1920 into w
        // = 480.
        val w = w0 / 2.0.pow(destZoom - sourceZoom)

        val rho2 = RHO * RHO
        val u1 = hypot(destPoint.x - sourcePoint.x, destPoint.y - sourcePoint.y)
        // r(0) and r(1) of the zoom/pan path; MAX_VALUE when there is no distance to pan
        val rFunc = { i: Int ->
            val b = (w * w - w0 * w0 + (if (i == 0) 1.0 else -1.0) * (rho2 * rho2 * u1 * u1)) /
                    ((if (i == 0) w0 else w) * 2.0 * rho2 * u1)
            ln(sqrt(b * b + 1) - b)
        }
        // MAX_VALUE marks the no-pan case, so the check below picks the pure zoom path.
        val r0 = if (u1 != 0.0) rFunc(0) else Double.MAX_VALUE
        val r1 = if (u1 != 0.0) rFunc(1) else Double.MAX_VALUE

        val linear = abs(u1) < 0.000001 ||
                r0 == Double.MAX_VALUE ||
                r1 == Double.MAX_VALUE

        val wDirection = if (w < w0) -1.0 else 1.0
        // Returns the width ratio w(s)/w0, which zoom() turns into levels through log2(1/ratio).
        zoomFunction = { s ->
            if (linear) {
                // Pure zoom: when w < w0 (zooming in) the ratio shrinks, and at s = arcLength it
                // equals w/w0.
                exp(wDirection * RHO * s)
            } else {
                cosh(r0) / cosh(r0 + RHO * s)
            }
        }
        distanceFunction = { s ->
            if (linear) {
                // With no pan, the center stays at the source until coordinates() snaps it at
                // progress 1.
                0.0
            } else {
                // Fraction of the straight line between the two centers covered at path position
                // s.
                w0 * (cosh(r0) * tanh(r0 + RHO * s) - sinh(r0)) / rho2 / u1
            }
        }
        arcLength = if (linear) {
            // Example: w/w0 = 1/4 gives |ln 0.25|/1.42 ≈ 0.976. Equal widths give 0, and so a zero
            // duration.
            abs(ln(w / w0) / RHO)
        } else {
            (r1 - r0) / RHO
        }
    }

    override fun coordinates(progress: Double): LngLatDefinable {
        val progressDistance = arcLength * progress
        // Forces the exact destination at the end, which the pure zoom case would not reach
        // otherwise.
        val progressD = if (progress >= 1.0) {
            1.0
        } else {
            distanceFunction(progressDistance)
        }

        val progressPoint = sourcePoint.interpolate(
            destPoint,
            progressD
        )
        return progressPoint.toLngLat(sourceScale)
    }

    override fun zoom(progress: Double): Double {
        val progressDistance = arcLength * progress
        val s = zoomFunction(progressDistance)
        // No snap at progress 1 here; the end zoom comes from the function alone.
        return sourceZoom + log2(1 / s)
    }

    /**
     * Linear blend of the mutually normalized bearings set up in init.
     */
    override fun bearing(progress: Double) = sourceBearing.value * (1 - progress) + destBearing.value * progress

    override fun pitch(progress: Double) = sourcePitch * (1 - progress) + destPitch * progress

    override fun padding(progress: Double): MapPadding {
        val top = sourcePadding.top * (1 - progress) + destPadding.top * progress
        val bottom = sourcePadding.bottom * (1 - progress) + destPadding.bottom * progress
        val left = sourcePadding.left * (1 - progress) + destPadding.left * progress
        val right = sourcePadding.right * (1 - progress) + destPadding.right * progress
        return MapPadding(left, top, right, bottom)
    }

    /**
     * Example: arcLength 0.976 at velocity 1.2 gives 0.976 × 1.42 / 1.2 ≈ 1.155.
     */
    override fun duration(velocity: Double) =
        arcLength * RHO / velocity
}
