/*
 * Describes a map view that exposes its rect, zoom and current camera, lets callers set the camera
 * bounds, runs suspending feature queries, and builds cameras that fit geometry or a bounding box.
 * The only implemented member, cameraForCoordinates, turns its points into a polygon and passes it
 * to getCameraFittingGeometry, so an implementer supplies only the fitting logic.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon
import ua.obnodex.turfkmp.projection.viewport.MapViewport

interface MapboxMapView : MapboxMapCameraBuilder {

    /**
     * Активная карта
     */
    val rect: MapRect

    /**
     * Отвечает за зум активной карты
     */
    val zoom: Double

    /**
     * Текущая камера карты
     */
    val camera: MapCamera

    /**
     * Отвечает за границы границы камеры карты
     */
    var cameraBounds: MapCameraBounds

    /**
     * Отвечает за создание [MapViewport]
     */
    fun createMapViewport(): MapViewport

    /**
     * Queries the source's features, limited to the listed layers; the filter is required here,
     * unlike in the rendered-feature queries.
     */
    suspend fun querySourceFeatures(
        sourceId: MapSourceIdentifier,
        layers: Set<String>,
        filter: MapboxExpression,
    ): List<MapboxFeature>

    /**
     * Finds rendered features at one screen point within the given layers; the filter may be
     * omitted and defaults to null.
     */
    suspend fun queryVisibleFeatures(
        point: MapPoint,
        layers: Set<String>,
        filter: MapboxExpression? = null,
    ): List<MapboxRenderedFeature>

    suspend fun queryVisibleFeatures(
        rect: MapRect,
        layers: Set<String>,
        filter: MapboxExpression? = null,
    ): List<MapboxRenderedFeature>

    /**
     * Отвечает за построение камеры вписывающей набор точек
     */
    override fun cameraForCoordinates(
        coordinates: List<LngLatDefinable>,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
    ): MapCamera {
        // The coordinate list becomes the only ring of a polygon, and zoomRange keeps its null
        // default.
        return getCameraFittingGeometry(
            GeoJsonPolygon(listOf(coordinates)), padding, bearing, pitch,
        )
    }

    fun getCameraFittingGeometry(
        geometry: GeoJsonGeometry,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
        zoomRange: ClosedRange<Double>? = null,
    ): MapCamera

    /**
     * Counterpart of getCameraFittingGeometry that starts from a bounding box, with the same
     * padding, bearing, pitch and optional zoomRange.
     */
    fun getCameraFittingBoundingBox(
        boundingBox: BoundingBox,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
        zoomRange: ClosedRange<Double>? = null,
    ): MapCamera
}
