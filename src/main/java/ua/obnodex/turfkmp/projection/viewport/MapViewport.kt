/*
 * Builds a camera for a map view from its size, center, pitch, bearing and zoom, and converts
 * between longitude/latitude (with optional altitude) and screen pixels. The init block derives
 * the view, perspective and viewport matrices once. The combined and inverse matrices are built
 * lazily from them. project maps points forward through pixelMatrix, and unproject maps them back
 * through its inverse. Altitude becomes world z by scaling it against the Earth's circumference at
 * the point's latitude.
 */
package ua.obnodex.turfkmp.projection.viewport

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan
import ua.obnodex.turfkmp.core.Degrees
import ua.obnodex.turfkmp.core.LngLatAltDefinable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.Radians
import ua.obnodex.turfkmp.geojson.geometry.LngLatAlt
import ua.obnodex.turfkmp.math.Matrix4
import ua.obnodex.turfkmp.math.Vector2
import ua.obnodex.turfkmp.math.Vector3
import ua.obnodex.turfkmp.math.Vector4
import ua.obnodex.turfkmp.projection.asMapXYPoint
import ua.obnodex.turfkmp.projection.toWorldXY
import ua.obnodex.turfkmp.projection.worldToLngLat
import ua.obnodex.turfkmp.projection.zoom.DEFAULT_FOV

public class MapViewport(
    public val width: Double,
    public val height: Double,
    public val center: LngLatDefinable,
    public val pitch: Degrees,
    public val bearing: Degrees,
    public val zoom: Double,
) {

    /** The vertical field of view in radians. */
    internal val fov: Radians = DEFAULT_FOV

    /**
     * Zoom is exponential, so zoom 3 gives zoomScale 8 and worldSize 4096.
     */
    internal val zoomScale = 2.0.pow(zoom)
    internal val worldSize = 512 * zoomScale

    internal val viewMatrix: Matrix4
    internal val projectionMatrix: Matrix4
    internal val viewportMatrix: Matrix4

    init {
        val center = center.toWorldXY().asVector2()

        // The distance is half a unit over tan(fov/2), but never less than 0.75.
        val cameraToCenterDistance = max(0.75, 0.5 / tan(fov.value * 0.5))
        // For example, zoom 0 with height 512 gives 1/512.
        val pixelsPerMeter = zoomScale / height
        // The steps compose in a fixed order: push back along z, tilt by pitch, turn by bearing,
        // scale, then shift the map center to the origin. Reordering them changes the camera.
        val viewMatrix = Matrix4.identity
            .translated(Vector3(0.0, 0.0, -cameraToCenterDistance))
            .rotatedX(-pitch.toRadians())
            .rotatedZ(bearing.toRadians())
            .scaled(Vector3(pixelsPerMeter, pixelsPerMeter, pixelsPerMeter))
            .translated(Vector3(-center.x, -center.y, 0.0))
        this.viewMatrix = viewMatrix

        val halfFov = fov / 2
        val pitchRadians = pitch.toRadians()
        // This applies the law of sines. The clamp keeps the divisor's angle inside 0.01..PI-0.01,
        // so the sine never reaches zero when pitch plus half the fov nears 90 degrees.
        val topHalfSurfaceDistance =
            sin(halfFov.value) * cameraToCenterDistance / sin(
                (PI / 2 - pitchRadians.value - halfFov.value).coerceIn(0.01, (PI - 0.01))
            )

        // Calculate z value of the farthest fragment that should be rendered.
        val furthestDistance = sin(pitchRadians.value) * topHalfSurfaceDistance + cameraToCenterDistance
        // Add a bit extra to avoid precision problems when a fragment's distance is exactly `furthestDistance`
        val farZ = furthestDistance * 1.01

        // The near plane is fixed at 0.02, and the far plane comes from the tilt-dependent
        // distance above.
        projectionMatrix = Matrix4.perspective(fov, width / height, 0.02, farZ)

        // Maps clip space -1..1 onto 0..width and 0..height, flipping y so it grows downward.
        viewportMatrix = Matrix4.identity
            .scaled(Vector3(width / 2.0, -height / 2.0, 1.0))
            .translated(Vector3(1.0, -1.0, 0.0))
    }

    /**
     * These lazy values are computed on first access and then reused, because every field they
     * read is immutable.
     */
    internal val inverseViewMatrix: Matrix4 by lazy { viewMatrix.inverseMatrix }
    internal val inverseProjectionMatrix: Matrix4 by lazy { projectionMatrix.inverseMatrix }
    internal val viewProjectionMatrix: Matrix4 by lazy { viewMatrix.times(projectionMatrix) }
    internal val inverseViewportMatrix: Matrix4 by lazy { viewportMatrix.inverseMatrix }
    /**
     * Vectors multiply on the left, so this applies view, then projection, then viewport.
     */
    internal val pixelMatrix: Matrix4 by lazy { viewProjectionMatrix.times(viewportMatrix) }
    internal val inversePixelMatrix: Matrix4 by lazy { pixelMatrix.inverseMatrix }

    public fun project(lngLatAlt: LngLatAltDefinable): Vector2 {
        val projectedPoint = lngLatAltToWorld(lngLatAlt)
        val pixelsPoint = Vector4(projectedPoint, 1.0)
            .times(pixelMatrix)
        return pixelsPoint
            .toVector3()
            .xy
    }

    public fun project(lngLat: LngLatDefinable): Vector2 {
        val projectedPoint = lngLatToWorld(lngLat)
        val pixelsPoint = Vector4(projectedPoint, 1.0)
            .times(pixelMatrix)
        return pixelsPoint
            .toVector3()
            .xy
    }

    /**
     * The input holds pixel x and y plus a depth z, which inversePixelMatrix maps back to world
     * space.
     */
    public fun unproject(vector3: Vector3): LngLatAltDefinable {
        val worldPoint = Vector4(vector3, 1.0)
            .times(inversePixelMatrix)
        return worldToLngLatAlt(worldPoint.toVector3())
    }

    private fun lngLatAltToWorld(lngLatAlt: LngLatAltDefinable): Vector3 {
        val vector2 = lngLatAlt.toWorldXY().asVector2()
        // worldSize / zoomScale is always 512. At the equator, 40030 m of altitude becomes 0.512
        // in z.
        return Vector3(vector2.x, vector2.y, lngLatAlt.altitude / circumferenceAtLatitude(lngLatAlt.lat) * (worldSize / zoomScale))
    }

    private fun lngLatToWorld(lngLat: LngLatDefinable): Vector3 {
        val vector2 = lngLat.toWorldXY().asVector2()
        return Vector3(vector2.x, vector2.y, 0.0)
    }

    /**
     * Reverses lngLatAltToWorld, using the latitude recovered from x and y to scale z back to
     * metres.
     */
    private fun worldToLngLatAlt(worldPosition: Vector3): LngLatAltDefinable {
        val lngLat = worldPosition.asMapXYPoint().worldToLngLat()
        return LngLatAlt(
            lngLat.coord,
            worldPosition.z * circumferenceAtLatitude(lngLat.lat) / (worldSize / zoomScale)
        )
    }

    /**
     * The circumference is 4.003e7 at the equator and shrinks with the cosine of latitude,
     * reaching zero at the poles.
     */
    private fun circumferenceAtLatitude(latitude: Degrees): Double {
        return 4.003E7 * cos(latitude.toRadians().value)
    }
}
