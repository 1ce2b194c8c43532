/*
 * Adapts a Mapbox Android MapView to the MapboxMapView interface. Camera reads and bounds writes
 * go straight to mapView.mapboxMap, converted through the extension functions. Viewport geometry
 * comes from the view's pixel size plus the current camera state. Feature queries wrap the map's
 * callback-based queryRenderedFeatures and querySourceFeatures in suspendCancellableCoroutine. The
 * two private handlers turn each Expected result into either a resumed list of wrapped features or
 * an IllegalStateException. Nothing is held beyond the wrapped view, so every getter reflects the
 * map at the moment it is read.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.extensions.toMapCamera
import com.jalvomex.sdk.map.extensions.toMapboxCoordinateBounds
import com.jalvomex.sdk.map.extensions.toMapboxGeometry
import com.jalvomex.sdk.map.extensions.toMapboxCameraBounds
import com.jalvomex.sdk.map.extensions.toMapCameraBounds
import com.jalvomex.sdk.map.extensions.toEdgeInsets
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import com.jalvomex.sdk.map.mapbox.feature.MbxAndroidFeature
import com.mapbox.bindgen.Expected
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueriedSourceFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.SourceQueryOptions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.ranges.ClosedRange
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.asLngLatFromListOfDoubles
import ua.obnodex.turfkmp.projection.viewport.MapViewport

class MbxAndroidMapView(
    private val mapView: MapView,
) : MapboxMapView {

    /**
     * Nothing is stored here: each read converts the map's current bounds, and each write converts
     * and hands the value straight to the map.
     */
    override var cameraBounds: MapCameraBounds
        get() = mapView.mapboxMap.bounds.toMapCameraBounds()
        set(cameraBounds) {
            mapView.mapboxMap.setBounds(cameraBounds.toMapboxCameraBounds())
        }

    override val camera: MapCamera
        get() = mapView.mapboxMap.cameraState.toMapCamera()

    /**
     * Asks the map for the camera that fits the geometry inside the padding at the given bearing
     * and pitch, then converts it. The camera is only computed; the map is not moved.
     */
    override fun getCameraFittingGeometry(
        geometry: GeoJsonGeometry,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
        zoomRange: ClosedRange<Double>?,
    ): MapCamera =
        mapView.mapboxMap.cameraForGeometry(
            geometry.toMapboxGeometry(),
            padding.toEdgeInsets(),
            bearing,
            pitch,
        ).toMapCamera()

    /**
     * Same fitting as for a geometry, but the area is a bounding box converted to Mapbox
     * coordinate bounds; the result is only computed and the map's camera is left as it is.
     */
    override fun getCameraFittingBoundingBox(
        boundingBox: BoundingBox,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
        zoomRange: ClosedRange<Double>?,
    ): MapCamera =
        mapView.mapboxMap.cameraForCoordinateBounds(
            bounds = boundingBox.toMapboxCoordinateBounds(),
            padding = padding.toEdgeInsets(),
            bearing = bearing,
            pitch = pitch,
        ).toMapCamera()

    override val zoom: Double
        get() = mapView.mapboxMap.cameraState.zoom

    /**
     * Covers the whole view in its own pixel coordinates with the origin at the top-left. Width
     * and height come from the Android view, so both are 0 until the view has been laid out.
     */
    override val rect: MapRect
        get() = MapRect(
            x = 0.0,
            y = 0.0,
            width = mapView.width.toDouble(),
            height = mapView.height.toDouble(),
        )

    /**
     * Reads the camera state once, so center, pitch, bearing and zoom all come from the same
     * state. The center's raw coordinate list is passed longitude first, as in GeoJSON.
     */
    override fun createMapViewport(): MapViewport =
        mapView.mapboxMap.cameraState.let { cameraState ->
            val rect = rect
            MapViewport(
                width = rect.width,
                height = rect.height,
                center = cameraState.center.coordinates().asLngLatFromListOfDoubles(),
                pitch = cameraState.pitch.asDegrees(),
                bearing = cameraState.bearing.asDegrees(),
                zoom = cameraState.zoom
            )
        }

    /**
     * Queries a screen box whose corners are the rect's top-left and bottom-right. For x=10, y=20,
     * width=100, height=50 the box runs from (10, 20) to (110, 70). A null filter passes no
     * filter, so only the layer list narrows the result.
     */
    override suspend fun queryVisibleFeatures(
        rect: MapRect,
        layers: Set<String>,
        filter: MapboxExpression?
    ): List<MapboxRenderedFeature> = suspendCancellableCoroutine { continuation ->
        mapView.mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(
                ScreenBox(
                    ScreenCoordinate(rect.x, rect.y),
                    ScreenCoordinate(rect.x + rect.width, rect.y + rect.height),
                )
            ),
            RenderedQueryOptions(
                layers.toList(),
                filter
                    ?.toMbxAndroidExpression()
                    ?.expression,
            ),
        ) { expected -> handleQueriedRenderedFeatures(continuation, expected) }
    }

    /**
     * Hit-tests a single screen pixel instead of a box. The coroutine stays suspended until the
     * map's callback resumes it through handleQueriedRenderedFeatures.
     */
    override suspend fun queryVisibleFeatures(
        point: MapPoint,
        layers: Set<String>,
        filter: MapboxExpression?
    ): List<MapboxRenderedFeature> = suspendCancellableCoroutine { continuation ->
        mapView.mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(ScreenCoordinate(point.x, point.y)),
            RenderedQueryOptions(
                layers.toList(),
                filter
                    ?.toMbxAndroidExpression()
                    ?.expression,
            ),
        ) { expected -> handleQueriedRenderedFeatures(continuation, expected) }
    }

    /**
     * Reads features from the named source rather than from rendered layers, using sourceId.value
     * as the raw id. Unlike the rendered queries, the filter is required here and is always
     * converted and passed.
     */
    override suspend fun querySourceFeatures(
        sourceId: MapSourceIdentifier,
        layers: Set<String>,
        filter: MapboxExpression
    ): List<MapboxFeature> = suspendCancellableCoroutine { continuation ->
        mapView.mapboxMap.querySourceFeatures(
            sourceId = sourceId.value,
            SourceQueryOptions(
                layers.toList(),
                filter.toMbxAndroidExpression().expression,
            ),
        ) { expected -> handleQueriedSourceFeatures(continuation, expected) }
    }

    /**
     * Resumes the suspended caller once per callback. A value becomes a list of MbxAndroidFeature
     * wrappers, and an error string becomes an IllegalStateException thrown from the suspending
     * call. An Expected that is neither value nor error falls to the last branch.
     */
    private fun handleQueriedSourceFeatures(
        continuation: CancellableContinuation<List<MapboxFeature>>,
        expected: Expected<String, List<QueriedSourceFeature>>
    ) = when {
        expected.isValue -> continuation.resume(expected.value!!.map { queried -> MbxAndroidFeature(queried.queriedFeature.feature) })
        expected.isError -> continuation.resumeWithException(IllegalStateException(expected.error!!))
        else -> continuation.resumeWithException(IllegalStateException("Unknown $expected state"))
    }

    private fun handleQueriedRenderedFeatures(
        continuation: CancellableContinuation<List<MapboxRenderedFeature>>,
        expected: Expected<String, List<QueriedRenderedFeature>>
    ) =
        when {
            // Keeps each feature's layers list next to the wrapped feature, so callers can tell
            // which of the queried layers drew it.
            expected.isValue -> continuation.resume(expected.value!!.map { queried ->
                MapboxRenderedFeature(
                    MbxAndroidFeature(queried.queriedFeature.feature),
                    queried.layers,
                )
            })
            expected.isError -> continuation.resumeWithException(IllegalStateException(expected.error!!))
            else -> continuation.resumeWithException(IllegalStateException("Unknown $expected state"))
        }
}
