// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces
// MapboxMap, the map a MapView shows: its camera and camera bounds, style loading, projection and
// feature queries, with the resource-request types. Nothing is fetched or rendered.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin

enum class RequestResourceType { MODEL }

class RequestInfo(val resource: RequestResourceType)

class ResponseInfo

class ResourceRequest(val request: RequestInfo, val response: ResponseInfo?, val cancelled: Boolean)

class MapboxMap internal constructor(private val mapView: MapView) : MapboxStyleManager(StyleState("")) {

    internal val cameraAnimationsPlugin = CameraAnimationsPlugin(this)
    internal val gesturesPlugin = GesturesPlugin(this, mapView.context)

    var cameraState = INITIAL_CAMERA_STATE
        private set

    var bounds = DEFAULT_CAMERA_BOUNDS
        private set

    /** Unset options keep their limits; the camera is brought back within the new ones. */
    fun setBounds(options: CameraBoundsOptions) {
        // Nothing is returned or checked here, so a minimum zoom or pitch above its maximum makes
        // the following setCamera throw IllegalArgumentException from coerceIn, whereas Mapbox's
        // setBounds returns an Expected that holds an error for such options.
        bounds = CameraBounds(
            options.bounds ?: bounds.bounds,
            options.maxZoom ?: bounds.maxZoom,
            options.minZoom ?: bounds.minZoom,
            options.maxPitch ?: bounds.maxPitch,
            options.minPitch ?: bounds.minPitch,
        )
        setCamera(CameraOptions.Builder().build())
    }

    /** Moves the camera at once; unset options keep their values, and the bounds limit the rest. */
    fun setCamera(cameraOptions: CameraOptions) {
        val center = cameraOptions.center ?: cameraState.center
        val southwest = bounds.bounds.southwest
        val northeast = bounds.bounds.northeast
        cameraState = CameraState(
            Point.fromLngLat(
                center.longitude().coerceIn(southwest.longitude(), northeast.longitude()),
                center.latitude().coerceIn(southwest.latitude(), northeast.latitude()),
            ),
            cameraOptions.padding ?: cameraState.padding,
            (cameraOptions.zoom ?: cameraState.zoom).coerceIn(bounds.minZoom, bounds.maxZoom),
            cameraOptions.bearing ?: cameraState.bearing,
            (cameraOptions.pitch ?: cameraState.pitch).coerceIn(bounds.minPitch, bounds.maxPitch),
        )
    }

    private val projection get() = Projection(mapView.width.toDouble(), mapView.height.toDouble(), cameraState)

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = projection.pixelForCoordinate(coordinate)

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = projection.coordinateForPixel(pixel)

    /**
     * Only padding, bearing and pitch shape the result here, whereas Mapbox's overload also takes
     * a maximum zoom and an offset.
     */
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
    ): CameraOptions = cameraForPoints(listOf(bounds.southwest, bounds.northeast), padding, bearing, pitch)

    fun cameraForGeometry(
        geometry: Geometry,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
    ): CameraOptions = cameraForPoints(geometry.allPoints(), padding, bearing, pitch)

    private fun cameraForPoints(points: List<Point>, padding: EdgeInsets?, bearing: Double?, pitch: Double?) =
        cameraForPoints(points, padding, bearing, pitch, mapView.width.toDouble(), mapView.height.toDouble(), this.bounds)

    /** The style loaded last, which the map keeps (as getStyle gives it); null before the first load. */
    var style: Style? = null
        private set

    /**
     * Starts the style for the URI at once, as StyleData holds it, and keeps it; the callback gets
     * it before this returns.
     */
    fun loadStyle(style: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        state = StyleState(style).also(StyleData::fill)
        val loaded = Style(state, mapView.resources.displayMetrics.density)
        this.style = loaded
        onStyleLoaded?.invoke(loaded)
    }

    fun loadStyleUri(styleUri: String, onStyleLoaded: (Style) -> Unit) = loadStyle(styleUri, onStyleLoaded)

    /** Nothing is fetched, so no request is ever reported. */
    fun subscribeResourceRequest(callback: (ResourceRequest) -> Unit): Cancelable = Cancelable {}

    /**
     * Answers at once with the features of the sources behind the queried layers (a vector source's
     * in the layer's source layer) that the layer draws, that its filter and the query's filter
     * admit and that lie at the queried point or box; hidden layers and layers outside their zoom
     * range are skipped.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (Expected<String, List<QueriedRenderedFeature>>) -> Unit,
    ): Cancelable {
        val projection = projection
        val zoom = cameraState.zoom
        val hits = LinkedHashMap<Pair<String, Feature>, MutableList<String>>()
        state.layers.asReversed()
            .filter { layer -> options.layerIds?.contains(layer.layerId) ?: true }
            .filter { layer -> layer.visibility != Visibility.NONE }
            .filter { layer -> zoom >= (layer.minZoom ?: 0.0) && zoom < (layer.maxZoom ?: Double.MAX_VALUE) }
            .forEach { layer ->
                val features = when (val source = layer.sourceId?.let { state.sources[it] }) {
                    is GeoJsonSource -> source.features
                    is VectorSource -> source.features(layer.sourceLayer)
                    else -> return@forEach
                }
                val type = layer.properties["type"]?.contents
                features.forEach { feature ->
                    val shape = feature.geometry() ?: return@forEach
                    val admitted = feature.passes(layer.properties["filter"]) && feature.passes(options.filter)
                    if (shape.drawnBy(type) && admitted && shape.lies(geometry.box, projection::pixelForCoordinate)) {
                        hits.getOrPut(layer.sourceId!! to feature) { mutableListOf() } += layer.layerId
                    }
                }
            }
        callback(Expected.success(hits.map { (key, layers) ->
            QueriedRenderedFeature(QueriedFeature(key.second, key.first), layers)
        }))
        return Cancelable {}
    }

    /**
     * Answers at once with the features of a GeoJSON source, or of a vector source in the queried
     * source layers (all of them when none are named), that the query's filter admits; other
     * sources hold none.
     */
    fun querySourceFeatures(
        sourceId: String,
        options: SourceQueryOptions,
        callback: (Expected<String, List<QueriedSourceFeature>>) -> Unit,
    ): Cancelable {
        val source = state.sources[sourceId]
        val features = when (source) {
            is GeoJsonSource -> source.features
            is VectorSource -> options.sourceLayerIds.orEmpty().ifEmpty { listOf(null) }.flatMap(source::features)
            else -> emptyList()
        }.filter { it.passes(options.filter) }
        callback(
            if (source == null) Expected.failure("Source $sourceId is not in the style")
            else Expected.success(features.map { QueriedSourceFeature(QueriedFeature(it, sourceId)) })
        )
        return Cancelable {}
    }
}
