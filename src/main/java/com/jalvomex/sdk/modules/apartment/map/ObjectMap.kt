/*
 * Sets up a map for one real-estate object, showing its houses on the vector tile map with the
 * selected ones extruded in 3D. `initializeMapState` copies the constructor arguments into the
 * shared `ObjectMapState`, and turns each house polygon into one label point.
 * `initializeMapSources` binds the tile source from the style, or creates it if missing, and adds
 * a GeoJSON source of those points. `initializeMapLayers` adds a marker layer only when no house
 * geometries were given, adds the selected-house 3D layer and dims the style's own 3D house
 * layers. Sources must be initialized before layers, because the layer step reads the two lateinit
 * source fields.
 */
package com.jalvomex.sdk.modules.apartment.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.HouseGeo
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.snapshot.JalvomexSnapshotCameraBuilder
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapHouseFillExtrusionLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapHouseSelectedFillExtrusionLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapProjectContourFillLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapProjectContourFillPatternLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapProjectContourLineLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapProjectHouseMarkerLayer
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapRealtyMarkerLayer
import com.jalvomex.sdk.modules.apartment.map.source.JalvomexHousePointsSource
import com.jalvomex.sdk.service.debug.DebugService
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.GeoJsonFeature
import ua.obnodex.turfkmp.geojson.extensions.reduceCoordinates
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.asLngLatFromListOfDoubles
import ua.obnodex.turfkmp.polylabel.Polylabel

/**
 * `housesGeo` decides the drawing mode: when it is null, `coordinates` supplies the single marker
 * point and a marker layer is added. When it is non-null, one label point is computed per house
 * polygon and `coordinates` is not used for the points.
 */
class ObjectMap(
    mapboxSDK: MapboxSDK,
    private val buildingId: Int?,
    private val osmHouseId: Long?,
    private val houseId: Long?,
    private val realtyId: Int?,
    private val objectOfferType: ObjectOfferType,
    private val housesGeo: List<HouseGeo>?,
    private val coordinates: LngLatDefinable,
    private val country: Country,
    private val locale: Locale,
    internal val productEnv: ProductEnv,
    private val debugService: DebugService,
) : BaseJalvomexMap<ObjectMapState>(mapboxSDK),
    JalvomexSnapshotCameraBuilder {

    /**
     * One state instance is shared by the points source, the marker layer, the selected 3D layer
     * and most of the optional layer delegates, so a change to it reaches all of them.
     */
    override val state: ObjectMapState = ObjectMapState()

    /**
     * Assigned only in `initializeMapSources`; reading either field before that throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource
    internal lateinit var jalvomexHousesPointsSource: JalvomexHousePointsSource

    /**
     * Stays null whenever `housesGeo` is non-null, because `initializeMapLayers` creates the
     * marker layer only in the null case.
     */
    internal var houseMarkerLayer: ObjectMapProjectHouseMarkerLayer<ObjectMapState>? = null

    /**
     * Assigned on every `initializeMapLayers` call, after the layer has been initialized, given
     * the state and added to the style.
     */
    internal var houseSelected3DLayer: ObjectMapHouseSelectedFillExtrusionLayer<ObjectMapState>? =
        null

    /**
     * Each optional layer delegate receives the state, an optional condition (null here), and a
     * lambda that builds the layer. Some lambdas also take `JalvomexMapResources`. Every delegate
     * is appended to `layerPropertyDelegates` as it is created.
     */
    internal val projectContourFillLayer: ObjectMapProjectContourFillLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) {
            ObjectMapProjectContourFillLayer<ObjectMapState>(mapboxSDK.expressionFactory)
        }.also { layerPropertyDelegates.add(it) }

    internal val projectContourFillPatternLayer: ObjectMapProjectContourFillPatternLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) {
            ObjectMapProjectContourFillPatternLayer<ObjectMapState>(mapboxSDK.expressionFactory)
        }.also { layerPropertyDelegates.add(it) }

    /**
     * Unlike its siblings, this delegate is given `EmptyMapState.instance` instead of `state`, so
     * the layer is not parameterized by `ObjectMapState`.
     */
    internal val projectContourFillPatternSelectedLayer: ObjectMapProjectContourFillPatternSelectedLayer? by
        JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) {
            ObjectMapProjectContourFillPatternSelectedLayer(mapboxSDK.expressionFactory)
        }.also { layerPropertyDelegates.add(it) }

    internal val projectContourLineLayer: ObjectMapProjectContourLineLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) { resources: JalvomexMapResources ->
            ObjectMapProjectContourLineLayer<ObjectMapState>(mapboxSDK.expressionFactory, resources)
        }.also { layerPropertyDelegates.add(it) }

    internal val houseNonResidentialFillLayer: HouseNonResidentialFillLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) { _: JalvomexMapResources ->
            HouseNonResidentialFillLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    internal val houseNonResidential3DLayer: HouseNonResidentialFillExtrusionLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) { _: JalvomexMapResources ->
            HouseNonResidentialFillExtrusionLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    /**
     * This and the next delegate pass a condition, `productEnv == ProductEnv.Jalvomex`, where the
     * other delegates pass null.
     */
    internal val houseNonResidentialRentFillLayer: HouseNonResidentialRentFillLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, { productEnv == ProductEnv.Jalvomex }) { _: JalvomexMapResources ->
            HouseNonResidentialRentFillLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    internal val houseNonResidentialRent3DLayer: HouseNonResidentialRentFillExtrusionLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, { productEnv == ProductEnv.Jalvomex }) { _: JalvomexMapResources ->
            HouseNonResidentialRentFillExtrusionLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    internal val house3DLayer: ObjectMapHouseFillExtrusionLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) { resources: JalvomexMapResources ->
            ObjectMapHouseFillExtrusionLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv, resources)
        }.also { layerPropertyDelegates.add(it) }

    internal val houseSaleFillLayer: HouseSaleFillLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) {
            HouseSaleFillLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    internal val houseRentFillLayer: HouseRentFillLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) {
            HouseRentFillLayer<ObjectMapState>(mapboxSDK.expressionFactory, productEnv)
        }.also { layerPropertyDelegates.add(it) }

    internal val realtyMarkerLayer: ObjectMapRealtyMarkerLayer<ObjectMapState>? by
        JalvomexMapOptionalLayerDelegate(state, null) {
            ObjectMapRealtyMarkerLayer<ObjectMapState>(mapboxSDK.expressionFactory)
        }.also { layerPropertyDelegates.add(it) }

    override fun initializeMapView(mapView: MapboxMapView) {
    }

    override fun initializeMapLocale() {
        // Uses the country and locale fixed at construction, so the style language cannot change
        // later without a new instance.
        setMapStyleLocale(country, locale)
    }

    override fun initializeMapState() {
        state.objectOfferType = objectOfferType
        state.housesPoints = createHousesGeoJsonData(housesGeo, coordinates)
        // Non-empty `housesGeo` gives all their ids; a null or empty list falls back to `houseId`.
        // Example: houses 7 and 9 give [7, 9]. An empty list with `houseId` 42 gives [42]. No
        // houses and a null `houseId` give an empty list.
        state.selectedHousesIds =
            housesGeo?.map { it.houseId }?.ifEmpty { null } ?: listOfNotNull(houseId)
        state.selectedBuildingId = buildingId
        state.selectedOSMHouseId = osmHouseId
        state.selectedRealtyId = realtyId
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        // The source is first looked up in the loaded style. A missing source throws
        // `MapInvalidStyleException`, which routes control into the catch branch that builds one
        // at runtime. A found source that is not a `MapboxVectorSource` makes the cast throw
        // `ClassCastException`, which that catch does not handle.
        val tileSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // берём источник из стиля, а если его там нет — создаём runtime-источник
        val tileSource: JalvomexTileSource =
            try {
                val style = sourceFactory.mapboxStyle
                val mapboxSource = style.findSource(tileSourceIdentifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${tileSourceIdentifier.value}")
                // For a style-owned source, the empty state is applied through
                // `style.updateSource` rather than by invoking `setState` directly.
                JalvomexTileSource(mapboxSource as MapboxVectorSource).also { source ->
                    style.updateSource(tileSourceIdentifier, source.setState(EmptyMapState.instance))
                }
            } catch (e: MapInvalidStyleException) {
                // The runtime vector source is created with a URL from
                // `JalvomexTileSource.getUrlPlaceholder`, which depends on `productEnv` and
                // `country`.
                val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                    tileSourceIdentifier.value,
                    JalvomexTileSource.getUrlPlaceholder(productEnv, country),
                )
                // The state is applied before the source is added to the style, so the source is
                // already configured when the style first sees it.
                JalvomexTileSource(mapboxSource).also { source ->
                    source.setState(EmptyMapState.instance).invoke(mapboxSource)
                    sourceFactory.mapboxStyle.addSource(mapboxSource)
                }
            }
        // Both branches end here, so the tile source is recorded in `sources` and in the lateinit
        // field either way.
        sources.add(tileSource)
        jalvomexTileSource = tileSource

        // The points source is always created new rather than looked up in the style. It receives
        // `state` before being added to the style.
        val housesPointsMapboxSource = mapboxSDK.sourceFactory
            .createGeoJsonSource(JalvomexMapSourceIdentifier.JALVOMEX_HOUSES_POINTS_SOURCE.value)
        val housesPointsSource = JalvomexHousePointsSource(housesPointsMapboxSource)
        housesPointsSource.setState(state).invoke(housesPointsMapboxSource)
        sourceFactory.mapboxStyle.addSource(housesPointsMapboxSource)
        sources.add(housesPointsSource)
        // jalvomexHousesPointsSource must be set here, because initializeMapLayers reads it when
        // housesGeo is null and lateinit would throw if it were unset.
        jalvomexHousesPointsSource = housesPointsSource
    }

    /**
     * The selected 3D layer and the marker layer are built on `jalvomexTileSource` and
     * `jalvomexHousesPointsSource`, so this must run after `initializeMapSources`.
     */
    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
        // The point marker is used only when no house polygons were passed in.
        if (housesGeo == null) {
            val markerLayer = ObjectMapProjectHouseMarkerLayer<ObjectMapState>(mapboxSDK.expressionFactory)
            val markerIdentifier = markerLayer.identifier
            // The symbol layer reads from the houses points source created in
            // `initializeMapSources`.
            val markerMapboxLayer = layerFactory.mapboxSDK.layerFactory.createSymbolLayer(
                markerIdentifier.value,
                markerIdentifier.sourceIdentifier?.value,
                jalvomexHousesPointsSource.mapboxSource,
            )
            // The layer is initialized first and then given the state. `AtTheEnd` puts the marker
            // above all earlier style layers.
            markerLayer.initializeLayer().invoke(markerMapboxLayer)
            markerLayer.setState(state).invoke(markerMapboxLayer)
            layerFactory.mapboxStyle.addLayer(markerMapboxLayer, MapLayerPlacement.AtTheEnd)
            layers.add(markerLayer)
            houseMarkerLayer = markerLayer
        }

        // `isMapRieltorColorsEnabled` from the debug service is passed in when the layer is built,
        // so toggling it later does not change this layer.
        val selectedLayer = ObjectMapHouseSelectedFillExtrusionLayer<ObjectMapState>(
            mapboxSDK.expressionFactory,
            resources,
            debugService.isMapRieltorColorsEnabled,
        )
        val selectedIdentifier = selectedLayer.identifier
        // The extrusion reads from the tile source, not from the points source.
        val selectedMapboxLayer = layerFactory.mapboxSDK.layerFactory.createFillExtrusionLayer(
            selectedIdentifier.value,
            selectedIdentifier.sourceIdentifier?.value,
            jalvomexTileSource.mapboxSource,
        )
        selectedLayer.initializeLayer().invoke(selectedMapboxLayer)
        selectedLayer.setState(state).invoke(selectedMapboxLayer)
        // Placing the layer below `LUN_HOUSE_SALE_3D` inserts it into the style's existing house
        // stack instead of on top.
        layerFactory.mapboxStyle.addLayer(
            selectedMapboxLayer,
            MapLayerPlacement.Below(JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D),
        )
        houseSelected3DLayer = selectedLayer

        // The style's rent, sale and non-residential 3D layers are set to `HOUSES_OPACITY` (0.4).
        // The safe calls skip all of these updates when `mapboxStyle` is null.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.LUN_HOUSE_RENT_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D) { layer: MapboxFillExtrusionLayer ->
            layer.fillExtrusionOpacity = MapboxValue.Constant(HOUSES_OPACITY)
        }
        // показываем POI маркеры только для Jalvomex
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.POI) { layer: MapboxSymbolLayer ->
            layer.isVisible = productEnv == ProductEnv.Jalvomex
        }
    }

    /**
     * Returns one point feature per house, each carrying a `houseId` property, or a single point
     * at `coordinates` when `housesGeo` is null.
     */
    private fun createHousesGeoJsonData(
        housesGeo: List<HouseGeo>?,
        coordinates: LngLatDefinable,
    ): GeoJsonSourceData {
        return if (housesGeo != null) {
            // For each house, the geometry's coordinates are folded into one list, and that list
            // is passed to polylabel as a single ring.
            val features = housesGeo.map { houseGeo ->
                val points = GeoJsonFeature(houseGeo.geometry)
                    .reduceCoordinates(mutableListOf<LngLatDefinable>()) { list, iteration ->
                        list.add(iteration.lngLat)
                        // The fold returns the same mutable list each step, so every coordinate is
                        // appended to one shared accumulator.
                        list
                    }
                // метка дома — точка внутри полигона (polylabel)
                val result = Polylabel.computePolylabelResult(listOf(points))
                mapboxSDK.featureFactory.createFeature(
                    GeoJsonPoint(result.coordinates.asLngLatFromListOfDoubles()),
                    mapOf("houseId" to houseGeo.houseId),
                )
            }
            GeoJsonFeaturesSourceData(features)
        } else {
            // Without house geometries, one feature is placed at `coordinates`, and its `houseId`
            // property is set to `EMPTY_HOUSE_ID`.
            val feature = mapboxSDK.featureFactory.createFeature(
                GeoJsonPoint(coordinates),
                mapOf("houseId" to EMPTY_HOUSE_ID),
            )
            GeoJsonFeaturesSourceData(listOf(feature))
        }
    }

    companion object {
        /**
         * Public constant, applied as the fill-extrusion opacity of three style layers in
         * `initializeMapLayers`.
         */
        const val HOUSES_OPACITY = 0.4
        /**
         * Value written into the `houseId` property of the single fallback point from
         * `createHousesGeoJsonData`.
         */
        private const val EMPTY_HOUSE_ID = 0L
    }
}
