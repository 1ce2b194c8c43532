/*
 * Builds MapCamera values for the Mapbox map view so that points, cities, geo objects, geometries
 * or rendered building features come into view. Several methods read the live camera from mapView
 * and keep its pitch, bearing and zoom, moving only the center; the others ask mapView to fit a
 * bounding box or geometry with zero padding and may then lower the fitted zoom. The suspend
 * methods query features currently rendered inside the view's rect, collect their geometries into
 * a GeoJsonGeometryCollection and fit to that. Because of this, results depend on what the map
 * shows at call time, and a building that is off screen yields null.
 */
package com.jalvomex.sdk.map.camera

import com.jalvomex.domain.model.geo.BoundingBox
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonMultiPolygon
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

class MapCameraFactory(
    private val mapView: MapboxMapView,
    private val expressionFactory: MapboxExpressionFactory,
) {

    /**
     * Reads mapView.camera on every access, so the value reflects the camera at the moment it is
     * read.
     */
    val currentCamera: MapCamera
        get() = mapView.camera

    /**
     * Picks a camera for points, using the city as fallback. With no points it uses the city view.
     * With one point it uses a fixed close zoom on that point. With several points and a known
     * city bounding box, points outside the box are dropped first: for three points with one
     * outside, the camera fits the other two. If none remain, it falls back to the city camera.
     */
    fun cameraFittingPointsInCity(points: List<LngLatDefinable>, city: GeoObject): MapCamera {
        if (points.isEmpty()) {
            return cameraForCity(city)
        } else if (points.size == 1) {
            return cameraFittingPoints(points) ?: cameraForCity(city)
        } else {
            val boundingBox = city.boundingBox
                ?: return cameraFittingPoints(points) ?: cameraForCity(city)
            val validPoints = points.filter { boundingBox.contains(it) }
            return cameraFittingPoints(validPoints) ?: cameraForCity(city)
        }
    }

    /**
     * Returns null only for an empty list. A single point cannot form a box, so it gets a fixed
     * zoom of 14. Two or more points are fitted north-up (bearing 0) at the default pitch with no
     * padding.
     */
    fun cameraFittingPoints(points: List<LngLatDefinable>): MapCamera? {
        return when {
            points.isEmpty() -> {
                null
            }
            points.size == 1 -> {
                MapCamera(
                    center = points.first(),
                    zoom = 14.0,
                )
            }
            else -> {
                val boundingBox = BoundingBox.create(points)
                mapView.getCameraFittingBoundingBox(
                    boundingBox = boundingBox,
                    padding = MapPadding.zero,
                    bearing = 0.0,
                    pitch = MapCamera.Pitch.DEFAULT.value,
                )
            }
        }
    }

    /**
     * A city without a bounding box is centered on its coordinates at zoom 9. Otherwise its box is
     * fitted north-up at the default pitch.
     */
    fun cameraForCity(city: GeoObject): MapCamera {
        val boundingBox = city.boundingBox
        return if (boundingBox == null) {
            MapCamera(
                center = city.coordinates,
                zoom = 9.0,
            )

        } else {
            mapView.getCameraFittingBoundingBox(
                boundingBox = boundingBox,
                padding = MapPadding.zero,
                bearing = 0.0,
                pitch = MapCamera.Pitch.DEFAULT.value,
            )
        }
    }

    /**
     * This works like cameraForCity, but the fallback zoom comes from the object's category
     * instead of a fixed 9.
     */
    fun cameraForGeoObject(geoObject: GeoObject): MapCamera {
        val boundingBox = geoObject.boundingBox
        return if (boundingBox == null) {
            MapCamera(
                center = geoObject.coordinates,
                zoom = MapCamera.zoomForGeoCategory(geoObject.category),
            )

        } else {
            mapView.getCameraFittingBoundingBox(
                boundingBox = boundingBox,
                padding = MapPadding.zero,
                bearing = 0.0,
                pitch = MapCamera.Pitch.DEFAULT.value,
            )
        }
    }

    /**
     * Recenters on the object and keeps the user's current zoom, tilt and rotation unchanged.
     */
    fun cameraForGeoObjectWithoutZoom(geoObject: GeoObject): MapCamera {
        val camera = mapView.camera
        return MapCamera(
            center = geoObject.coordinates,
            pitch = camera.pitch,
            bearing = camera.bearing,
            zoom = camera.zoom,
        )
    }

    /**
     * Fits the geometry while keeping the current bearing and pitch, then zooms out by 0.2. For
     * example, a fitted zoom of 15.0 becomes 14.8, so the shape sits slightly inside the screen
     * edges instead of touching them.
     */
    fun cameraForGeoObjectGeometry(geometry: GeoJsonGeometry): MapCamera {
        val currentCamera = mapView.camera
        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = MapPadding.zero,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return camera.copy(
            zoom = camera.zoom - 0.2,
        )
    }

    /**
     * Finds the building among features rendered in the visible rect of the four project layers.
     * It fits the building's geometry at the current bearing and pitch, keeps only the fitted
     * center and leaves the current zoom as it was. Returns null when nothing matching is
     * rendered.
     */
    suspend fun cameraForBuildingGeometryWithoutZoom(buildingId: Int): MapCamera? {
        val currentCamera = mapView.camera
        val renderedFeatureGeometries = mapView.queryVisibleFeatures(
            rect = mapView.rect,
            layers = setOf(
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED.value,
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN.value,
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL.value,
                JalvomexMapLayerIdentifier.POINT_PROJECT_FILL.value,
            ),
            filter = expressionFactory.eq {
                // Matches features whose buildingId property equals the given id.
                get { lt("buildingId") }
                lt(buildingId)
            }
        ).mapNotNull { it.feature.geometry }

        val geometry = GeoJsonGeometryCollection(
            geometries = renderedFeatureGeometries
        )
        // Checked before fitting so that an empty collection is never passed to the fit.
        if (geometry.geometries.isEmpty()) {
            return null
        }

        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = MapPadding.zero,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return currentCamera.copy(
            center = camera.center
        )
    }

    /**
     * This is the general form of the building query. The caller chooses the layers and builds the
     * filter from expressionFactory. The fit again uses the current bearing and pitch, and only
     * its center is kept.
     */
    suspend fun cameraForVisibleFeatureInLayerWithoutZoom(
        layers: List<JalvomexMapLayerIdentifier>,
        filter: (MapboxExpressionFactory) -> MapboxExpression,
    ): MapCamera? {
        val currentCamera = mapView.camera
        val renderedFeatureGeometries = mapView.queryVisibleFeatures(
            rect = mapView.rect,
            layers = layers.map { it.value }.toSet(),
            filter = filter(expressionFactory),
        ).mapNotNull { it.feature.geometry }

        val geometry = GeoJsonGeometryCollection(
            geometries = renderedFeatureGeometries
        )
        if (geometry.geometries.isEmpty()) {
            return null
        }

        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = MapPadding.zero,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return currentCamera.copy(
            center = camera.center
        )
    }

    /**
     * Uses the feature's own geometry without querying the map, so it works for features that are
     * not rendered. The padding is passed to the fit, and the fitted zoom is discarded. Returns
     * null when the feature has no geometry.
     */
    fun cameraForFeatureWithoutZoom(
        feature: MapboxFeature,
        padding: MapPadding = MapPadding.zero,
    ): MapCamera? {
        val currentCamera = mapView.camera
        val geometry = feature.geometry ?: return null
        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = padding,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return currentCamera.copy(
            center = camera.center,
        )
    }

    /**
     * Prefers the building's rendered polygons and fits them, which lowers the zoom by one. If
     * only point geometries are rendered, it centers on the first one at zoom 16. Returns null
     * when neither kind is found.
     */
    suspend fun cameraForBuildingGeometry(buildingId: Int): MapCamera? {
        val renderedFeatures = mapView.queryVisibleFeatures(
            rect = mapView.rect,
            layers = setOf(
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED.value,
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN.value,
                JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL.value,
                JalvomexMapLayerIdentifier.POINT_PROJECT_FILL.value,
            ),
            filter = expressionFactory.eq {
                get { lt("buildingId") }
                lt(buildingId)
            }
        )
        val renderedFeatureGeometries = renderedFeatures.mapNotNull { it.feature.geometry }
        // Point and line geometries are excluded here, so a building drawn as both a polygon and a
        // point is framed by its outline.
        val polygons = renderedFeatureGeometries.filter { it is GeoJsonPolygon || it is GeoJsonMultiPolygon }
        if (polygons.isNotEmpty()) {
            val geometry = GeoJsonGeometryCollection(
                geometries = polygons
            )
            // Delegates to the non-suspend overload with the same name, which fits the collection
            // and lowers the zoom.
            return cameraForBuildingGeometry(geometry = geometry)
        }

        // No polygon rendered for the building: center on its point feature instead
        val point = renderedFeatureGeometries
            .filterIsInstance<GeoJsonPoint>()
            .firstOrNull()
            ?: return null

        return cameraForBuildingCoordinates(point)
    }

    /**
     * Fits at the current bearing and pitch, then zooms out by one level. For example, a fit at
     * 17.3 becomes 16.3.
     */
    fun cameraForBuildingGeometry(geometry: GeoJsonGeometry): MapCamera {
        val currentCamera = mapView.camera
        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = MapPadding.zero,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return camera.copy(
            zoom = camera.zoom - 1,
        )
    }

    /**
     * Same fit as the overload above with caller-supplied padding, but only the fitted center is
     * applied to the current camera.
     */
    fun cameraForBuildingGeometryWithoutZoom(
        geometry: GeoJsonGeometry,
        padding: MapPadding,
    ): MapCamera {
        val currentCamera = mapView.camera
        val camera = mapView.getCameraFittingGeometry(
            geometry = geometry,
            padding = padding,
            bearing = currentCamera.bearing,
            pitch = currentCamera.pitch,
        )
        return currentCamera.copy(
            center = camera.center,
        )
    }

    /**
     * Centers on a point with a fixed street-level zoom of 16 and keeps the current pitch and
     * bearing.
     */
    fun cameraForBuildingCoordinates(coordinates: LngLatDefinable): MapCamera {
        val currentCamera = mapView.camera
        return MapCamera(
            center = coordinates,
            pitch = currentCamera.pitch,
            bearing = currentCamera.bearing,
            zoom = 16.0,
        )
    }

    /**
     * Returns null when the zoom is already below 14, so the call never zooms in. For example, a
     * camera at 16 gets a camera at 14 with the same center, pitch and bearing, while a camera at
     * 13.5 gets null. A camera at exactly 14 receives an unchanged zoom.
     */
    fun cameraForBuildingGeometryZoomOut(): MapCamera? {
        val currentCamera = mapView.camera
        if (currentCamera.zoom < 14) {
            return null
        } else {
            return MapCamera(
                center = currentCamera.center,
                pitch = currentCamera.pitch,
                bearing = currentCamera.bearing,
                zoom = 14.0,
            )
        }
    }
}
