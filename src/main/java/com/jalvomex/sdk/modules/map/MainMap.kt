/*
 * Builds the app's main map on top of the Mapbox SDK. It mirrors app state into map state fields,
 * declares the optional style layers through delegates, and attaches the data sources those layers
 * read. It also turns a tap into a typed map interaction. Construction starts coroutine
 * subscriptions that push later country, locale, favorite and user realty changes into the map.
 * The shared MainMapState object `state` is read by the delegated properties, the layer delegates,
 * the two local sources and the user realty marker layer. initializeMapSources must run before
 * initializeMapLayers, because the layers read lateinit sources that only the source step assigns.
 * The add…ToVisited methods update the app state and the map state together, so both hold the same
 * list.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.MapInteraction
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.poi.POI3DLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The collectors launched from the init block each receive this instance, so they can write the
 * map's state properties. The dev streets style flag is read once here and again when layers are
 * initialized. Toggling it later does not add or remove the light subscription or the 3D POI layer
 * on an existing instance.
 */
class MainMap(
    mapboxSDK: MapboxSDK,
    internal val appConfig: AppConfig,
    private val appState: AppState,
    private val appFeaturesService: AppFeaturesService,
    internal val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
) : BaseJalvomexMap<MainMapState>(mapboxSDK) {

    /**
     * Each subscription runs in the supplied coroutineScope and lasts as long as that scope does.
     * Nothing in this class cancels them. Creating a second MainMap on the same scope adds a
     * second set of collectors.
     */
    init {
        subscribeToCountryChanges()
        subscribeToFavoritesChanges()
        subscribeToUserRealtiesChanges()
        // The directional light flow is only collected when the dev streets style is in use. With
        // any other style, changes to the debug light values never reach the map.
        if (debugService.useDevStreetsMapStyle) {
            coroutineScope.launch {
                debugService.directionalLight.collect(MainMapLightCollector(this@MainMap))
            }
        }
    }

    // region State
    internal override val state = MainMapState()
    // endregion

    // region State properties
    var selectedBuildingId by jalvomexMapStateField(state::selectedBuildingId, SelectedBuildingState::class)
    /**
     * Each property below reads and writes one field of state through jalvomexMapStateField. The
     * class argument names the state type that the field belongs to.
     */
    var selectedBuilding3DModel by jalvomexMapStateField(state::selected3DModel, SelectedBuilding3DModelPointState::class)
    var filteredBuildingIds by jalvomexMapStateField(state::filteredBuildingsIds, FilteredBuildingsState::class)
    /**
     * Seeded from appState in initializeMapState. After that it is updated through the favorites
     * subscription, which replaces the whole list on each emission.
     */
    var favoriteBuildingsIds by jalvomexMapStateField(state::favoriteBuildingsIds, FavoriteBuildingsState::class)
    /**
     * Written by addBuildingToVisited right after the app state value. Both hold the same
     * collection after each successful add.
     */
    var visitedBuildingsIds by jalvomexMapStateField(state::visitedBuildingsIds, VisitedBuildingsState::class)
    var buildingsIdsWithUserRealtyState by jalvomexMapStateField(state::buildingsIdsWithUserRealtyState, BuildingsWithUserRealtyState::class)
    var selectedOSMHouseId by jalvomexMapStateField(state::selectedOSMHouseId, SelectedOSMHouseState::class)
    var filteredOSMHousesIds by jalvomexMapStateField(state::filteredOSMHousesIds, FilteredOSMHousesState::class)
    /**
     * Both addBuildingHouseToVisited and addOSMHouseToVisited write this field. An id added
     * through either one counts as visited for both.
     */
    var visitedOSMHousesIds by jalvomexMapStateField(state::visitedOSMHousesIds, VisitedOSMHousesState::class)
    var selectedHousesIds by jalvomexMapStateField(state::selectedHousesIds, SelectedHousesState::class)
    var filteredProjectHousesIds by jalvomexMapStateField(state::filteredProjectHousesIds, FilteredProjectsHousesState::class)
    /**
     * Read by getMapTapInteraction to decide which realty features can be tapped. A null value
     * means no filter, so every feature with an objectId qualifies.
     */
    var filteredRealtyIds by jalvomexMapStateField(state::filteredRealties, FilteredRealtiesState::class)
    var selectedRealtyId by jalvomexMapStateField(state::selectedRealtyId, SelectedRealtyState::class)
    /**
     * Written by addRealtyToVisited together with appState.visitedRealtiesIds.
     */
    var visitedRealtiesIds by jalvomexMapStateField(state::visitedRealtiesIds, VisitedRealtiesState::class)
    var userRealtiesIds by jalvomexMapStateField(state::userRealtiesIds, UserRealtiesState::class)
    var userRealtiesPoints by jalvomexMapStateField(state::userRealtiesPoints, UserRealtiesPointsState::class)
    var highlightedGeoObjectId by jalvomexMapStateField(state::highlightedGeoObjectId, HighlightedGeoState::class)
    /**
     * Seeded from appState in initializeMapState. The user realties subscription also combines the
     * offer type with the user's realties, so changing the offer type re-emits the realty data.
     */
    var objectOfferType by jalvomexMapStateField(state::objectOfferType, ObjectOfferTypeState::class)
    var osmIntersectsIds by jalvomexMapStateField(state::osmIntersectsIds, Osm3dPoiState::class)
    // endregion

    // region Layers
    // Each layer delegate is registered in layerPropertyDelegates right after it is created.
    private val geoHighlightFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoHighlightFillLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The highlight and geo layers are bound to `state`, so their delegates receive MainMapState
     * rather than the empty state used by the boundary and label layers further down.
     */
    private val geoHighlightLine1Layer by JalvomexMapOptionalLayerDelegate(state, null) { GeoHighlightLine1LayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoHighlightLine2Layer by JalvomexMapOptionalLayerDelegate(state, null) { GeoHighlightLine2LayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoFillLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoLineLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoLineLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * Creators that take `this` receive the map itself as well as the SDK. They can therefore read
     * map fields such as appConfig, while plain factories only see the SDK.
     */
    private val poiLayer by JalvomexMapOptionalLayerDelegate(state, null) { PoiLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectContourFillLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillPatternLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectContourFillPatternLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillPatternSelectedLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectContourFillPatternSelectedLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourLineLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectContourLineLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * The house layers appear in getMapTapInteraction. The sale, rent and project layers are
     * queried there; the non-residential layers are not.
     */
    private val houseNonResidentialFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseNonResidentialFillLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseNonResidential3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseNonResidential3DLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * This layer and its 3D pair below are created only when productEnv is Jalvomex. In other
     * product environments they stay absent.
     */
    private val houseNonResidentialRentFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { HouseNonResidentialRentFillLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseNonResidentialRent3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { HouseNonResidentialRent3DLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseSaleFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseSaleFillLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseSale3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseSale3DLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseRentFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseRentFillLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseRent3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseRent3DLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseProject3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { HouseProject3DLayerCreator(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The project and realty point fill layers, each with a background layer, are also limited to
     * the Jalvomex product environment.
     */
    private val projectPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { ProjectPointFillBgLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { ProjectPointFillLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { SaleRealtyPointFillBgLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { SaleRealtyPointFillLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { RentRealtyPointFillBgLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { RentRealtyPointFillLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * Bound to EmptyMapState.instance, so this layer's delegate is not given the map's
     * MainMapState. The same holds for the project name, boundary and geo image layers below.
     */
    private val houseNumbersLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { HouseNumbersLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectNameLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { ProjectNameLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * Both project marker layers are part of projectLayers in getMapTapInteraction. A tap on them
     * can become a PROJECT_MARKER interaction when no higher-priority feature matched.
     */
    private val projectMarkerWithUserRealtyLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectMarkerWithUserRealtyLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectMarkerFavoriteLayer by JalvomexMapOptionalLayerDelegate(state, null) { ProjectMarkerFavoriteLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyMarkerLayer by JalvomexMapOptionalLayerDelegate(state, null) { SaleRealtyMarkerLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyMarkerLayer by JalvomexMapOptionalLayerDelegate(state, null) { RentRealtyMarkerLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * The two zoom-split country boundary layers apply to Jalvomex only. The single
     * boundaryLevel2Layer below applies to Lun only. Either environment therefore gets one kind of
     * level 2 boundary, never both.
     */
    private val boundaryLevel2Zoom04Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { BoundaryLevel2Zoom04LayerFactory(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val boundaryLevel2Zoom5Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { BoundaryLevel2Zoom5LayerFactory(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * This is the Lun-only counterpart of the two Jalvomex level 2 boundary layers above. Changing
     * either condition can show both kinds of boundary, or neither.
     */
    private val boundaryLevel2Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { BoundaryLevel2LayerFactory(mapboxSDK, this)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * Has no condition, so it is declared for every product environment, unlike the level 2
     * boundary layers above.
     */
    private val boundaryLevel3Layer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { BoundaryLevel3LayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }

    private val geoNameRegionLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameRegionLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameCityLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameCityLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameRaionLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameRaionLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameTownLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameTownLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameVillageLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameVillageLayerCreator(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameDistrictLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameDistrictLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameMicrodistrictLayer by JalvomexMapOptionalLayerDelegate(state, null) { GeoNameMicrodistrictLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The only geo layer bound to EmptyMapState.instance. It is still included among the tappable
     * layers in getMapTapInteraction.
     */
    private val geoImageRegionLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { GeoImageRegionLayerFactory(mapboxSDK)(it) }
        .also { layerPropertyDelegates.add(it) }
    // endregion

    internal lateinit var jalvomexTileSource:  JalvomexTileSource
    /**
     * Stays null when the style does not declare the open map tiles source. In that case
     * initializeMapSources logs a warning and does not add the source to `sources`.
     */
    internal var openmaptilesSource:  OpenMapTilesSource? = null
    /**
     * Assigned in initializeMapLayers. Until then getMapTapInteraction sees null here, and
     * listOfNotNull drops it from the tappable layers.
     */
    internal var realtyMarkerUserLayer:   RealtyMarkerUserLayer<MainMapState>? = null
    internal var project3DModelLayer:  MainMapProject3DModelLayer? = null
    /**
     * Remains null unless the dev streets style is used in the Lun environment, because only that
     * branch of initializeMapLayers creates it.
     */
    internal var poi3DModelLayer:  POI3DLayer? = null
    /**
     * Assigned in initializeMapSources. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why layer creation must follow source
     * creation.
     */
    internal lateinit var localSelectedBuilding3DModelSource: LocalSelectedBuilding3DModelSource
    internal lateinit var localUserRealtiesSource: LocalUserRealtyPointsSource

    /**
     * Only the zoom range is constrained. A camera or gesture request outside 4.0 to 60.0 is
     * limited by the map view according to these bounds.
     */
    @Throws(MapInvalidStyleException::class)
    override fun initializeMapView(mapView: MapboxMapView) {
        val cameraBounds = MapCameraBounds(
            minZoom = 4.0,
            maxZoom = 60.0
        )

        mapView.cameraBounds = cameraBounds
    }

    /**
     * Throws MapInvalidStyleException when no country is selected yet. The locale is taken as its
     * current value. Later changes of either one arrive through the country and locale
     * subscription.
     */
    override fun initializeMapLocale() {
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")
        setMapStyleLocale(country, appState.locale.value)
    }

    /**
     * Assigns the state fields directly rather than through the delegated properties declared
     * above. Each value is a snapshot taken at this moment. Apart from favorites and the offer
     * type, later changes to these appState lists reach the map only through the add…ToVisited
     * methods.
     */
    override fun initializeMapState() {
        state.favoriteBuildingsIds = appState.favoriteBuildingsIds.value
        state.visitedBuildingsIds = appState.visitedBuildingsIds.value
        state.visitedRealtiesIds = appState.visitedRealtiesIds.value
        state.visitedOSMHousesIds = appState.visitedOSMHousesIds.value
        state.objectOfferType = appState.objectOfferType.value
    }

    /**
     * Each source is taken from the style when the style declares it, otherwise it is
     * created at runtime and added to the style. The open map tiles source is only
     * taken from the style and is skipped when missing.
     */
    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        // The country is required before any source exists: it selects the tile URL placeholder in
        // the fallback branch. A missing country aborts the whole method, so no source gets added.
        val country: Country = appState.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // tile source
        run {
            // The tile source is bound to the empty state, so no MainMapState field is attached to
            // it, unlike the two local sources below.
            val usedState = EmptyMapState.instance
            val identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE

            // A null from findSource is turned into MapInvalidStyleException and caught right
            // below, which switches to creating the source. If the style declares the source with
            // a different type, the cast throws ClassCastException instead, and that is not caught
            // here.
            val source = try {
                // make or get
                val styleVectorSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val jalvomexSource = JalvomexTileSource(styleVectorSource as MapboxVectorSource)
                // set state to the source
                sourceFactory.mapboxStyle.updateSource(identifier, jalvomexSource.setState(usedState))
                jalvomexSource
            } catch (e: MapInvalidStyleException) {
                // The URL depends on productEnv and the country current at initialization. For
                // example, the same app with a different country selected at style load gets a
                // different tile URL.
                val styleVectorSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                    identifier.value,
                    JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)
                )
                val jalvomexSource = JalvomexTileSource(styleVectorSource)
                // set default state inside of provided lambda to the source
                jalvomexSource.setState(usedState).invoke(styleVectorSource)
                // ON SUCCESS, MUST add source to the style manually
                sourceFactory.mapboxStyle.addSource(styleVectorSource)
                jalvomexSource
            }

            // Kept both in the base `sources` list and in jalvomexTileSource. The field lets
            // initializeMapLayers attach the 3D POI layer to it.
            sources.add(source)
            jalvomexTileSource = source
        }

        // user realties source
        run {
            val usedState = state
            val identifier = JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE

            val source = try {
                val styleGeoJsonSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                // Unlike the tile source, this source is bound to `state`. It receives
                // MainMapState, which holds the user realty ids and points set through the
                // properties above.
                val localSource = LocalUserRealtyPointsSource(styleGeoJsonSource as MapboxGeoJsonSource)
                sourceFactory.mapboxStyle.updateSource(identifier, localSource.setState(usedState))
                localSource
            } catch (e: MapInvalidStyleException) {
                val styleGeoJsonSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(identifier.value)
                val localSource = LocalUserRealtyPointsSource(styleGeoJsonSource)
                localSource.setState(usedState).invoke(styleGeoJsonSource)

                sourceFactory.mapboxStyle.addSource(styleGeoJsonSource)
                localSource
            }

            sources.add(source)
            localUserRealtiesSource = source
        }

        // selected building 3d model source
        run {
            val usedState = state
            val identifier = JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE

            val source = try {
                val styleGeoJsonSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val localSource =
                    LocalSelectedBuilding3DModelSource(styleGeoJsonSource as MapboxGeoJsonSource, mapboxSDK.featureFactory)
                sourceFactory.mapboxStyle.updateSource(identifier, localSource.setState(usedState))
                localSource
            } catch (e: MapInvalidStyleException) {
                val styleGeoJsonSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(identifier.value)
                val localSource =
                    LocalSelectedBuilding3DModelSource(styleGeoJsonSource, mapboxSDK.featureFactory)
                localSource.setState(usedState).invoke(styleGeoJsonSource)

                sourceFactory.mapboxStyle.addSource(styleGeoJsonSource)
                localSource
            }

            sources.add(source)
            localSelectedBuilding3DModelSource = source
        }

        // open map tiles source
        val omtSource = run {
            val usedState = EmptyMapState.instance
            val identifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE

            try {
                // make or get
                val styleVectorSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val openMapTilesSource = OpenMapTilesSource(styleVectorSource as MapboxVectorSource)
                // set state to the source
                sourceFactory.mapboxStyle.updateSource(identifier, openMapTilesSource.setState(usedState))
                openMapTilesSource
            } catch (e: MapInvalidStyleException) {
                sourceFactory.logWarn("Cannot create remote source ${identifier.value}")
                null
            }
        }

        // Only a source that exists is added to `sources`. The field below is assigned in both
        // cases, so a null result also clears any earlier value.
        if (omtSource != null) {
            sources.add(omtSource)
        }
        openmaptilesSource = omtSource
    }

    /**
     * Reads localSelectedBuilding3DModelSource, localUserRealtiesSource and jalvomexTileSource.
     * All three are lateinit, so this must only run after initializeMapSources has completed.
     */
    internal override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
        // The selected 3D model layer is placed directly above HOUSE_PROJECT_3D, so it draws over
        // the project house extrusions. It is bound to the empty state.
        val project3DModelLayer = layerFactory.createLayer(
            source = localSelectedBuilding3DModelSource,
            state = EmptyMapState.instance,
            placement = MapLayerPlacement.Above(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D),
        ) {
            MainMapProject3DModelLayer(mapboxSDK.expressionFactory)
        }.also { layers += it }
        this.project3DModelLayer = project3DModelLayer

        // User realty markers go right above the placeholder layer when the style has it
        val localUserRealtyPlaceholderLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_USER_REALTY_PLACEHOLDER
        // When mapboxStyle is null, the safe call yields null, and comparing it with true is
        // false. The markers then go AtTheEnd, just as when the style lacks the placeholder layer.
        val localUserRealtyPlaceholderLayerPlacement = if (mapboxStyle?.isLayerExists(localUserRealtyPlaceholderLayerIdentifier) == true) {
            MapLayerPlacement.Above(localUserRealtyPlaceholderLayerIdentifier)
        } else {
            MapLayerPlacement.AtTheEnd
        }

        // Bound to `state`, and stored in realtyMarkerUserLayer so getMapTapInteraction can treat
        // user realty markers as tappable.
        val realtyMarkerUserLayer = layerFactory.createLayer(
            source = localUserRealtiesSource,
            state = state,
            placement = localUserRealtyPlaceholderLayerPlacement,
        ) {
            RealtyMarkerUserLayer<MainMapState>(mapboxSDK.expressionFactory)
        }.also { layers += it }
        this.realtyMarkerUserLayer = realtyMarkerUserLayer

        // 3D POI models are only shown with the dev streets style in the Lun environment
        if (debugService.useDevStreetsMapStyle && appConfig.productEnv == ProductEnv.Lun) {
            // Uses the shared tile source and is appended at the end of the layer stack, so it
            // draws above the layers added earlier.
            val poi3DModelLayer = layerFactory.createLayer(
                source = jalvomexTileSource,
                state = EmptyMapState.instance,
                placement = MapLayerPlacement.AtTheEnd,
            ) {
                POI3DLayer(mapboxSDK.expressionFactory)
            }.also { layers += it }
            this.poi3DModelLayer = poi3DModelLayer
        }

        // The promo layer's visibility is set once per layer initialization from the feature
        // service. It is not updated when availability changes later. When mapboxStyle is null,
        // the call is skipped.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO) { layer: MapboxSymbolLayer ->
            layer.isVisible = appFeaturesService.isProjectPromoAvailable()
        }
    }

    /**
     * Resolves a tap in a fixed priority order: project promo, geo object, OSM house, 3D project
     * house, project contour, project marker, then realty marker. The first rule that matches
     * wins. For example, a tap that hits a building feature on HOUSE_PROJECT_3D and also a feature
     * with osm_id yields OSM_HOUSE, because the OSM check comes first.
     */
    suspend fun getMapTapInteraction(
        point: MapPoint,
        mapView: MapboxMapView
    ): MapInteraction<JalvomexMapInteractionType>? {
        // listOfNotNull drops any of these layers that is null. Layers that were not created are
        // therefore neither queried nor matched when the features are classified.
        val projectContourLayers: List<RemoteMapLayer<*, *, *>> = listOfNotNull(
            projectContourFillPatternLayer,
            projectContourFillPatternSelectedLayer,
            projectContourFillLayer
        )
        val projectLayers: List<RemoteMapLayer<*, *, *>> = listOfNotNull(
            projectNameLayer,
            projectMarkerWithUserRealtyLayer,
            projectMarkerFavoriteLayer
        )
        // The contour and project layers are added at the end, so they are queried along with all
        // the others. Their own lists are kept separate for matching by layer id further down.
        val layers: List<MapLayer<*, *, *>> = (listOfNotNull(
            houseSale3DLayer,
            houseSaleFillLayer,
            houseRent3DLayer,
            houseRentFillLayer,
            houseProject3DLayer,
            realtyMarkerUserLayer,
            saleRealtyMarkerLayer,
            rentRealtyMarkerLayer,
            geoNameRegionLayer,
            geoNameCityLayer,
            geoNameRaionLayer,
            geoNameTownLayer,
            geoNameVillageLayer,
            geoNameDistrictLayer,
            geoNameMicrodistrictLayer,
            geoImageRegionLayer
        ) + projectContourLayers + projectLayers)
        val layerIds = layers.map(MapLayer<*, *, *>::identifier)
        // The promo layer is not held by a delegate, so its identifier is added by hand. Without
        // it, the promo check could never find a feature from that layer.
        val projectPromoLayerIds = layerIds + JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO
        // Returns an empty list when the query fails. Every check below then finds nothing, and
        // the method returns null.
        val features = getLayersTappedFeatures(projectPromoLayerIds, point, mapView)

        // Only features that have a buildingId attribute count here. This same list is reused for
        // the promo, 3D house, contour and marker checks.
        val buildingFeatures = features.filter { feature -> feature.feature.hasAttribute("buildingId") }
        if (buildingFeatures.isNotEmpty() && appFeaturesService.isProjectPromoAvailable()) {
            // Promo is chosen when any building feature comes from the promo layer. The returned
            // feature is the first building feature, which may come from another queried layer.
            val isPromoAvailable = buildingFeatures.any { feature ->
                feature.layers.contains(JalvomexMapLayerIdentifier.PROJECT_BUILDING_PROMO.value)
            }
            if (isPromoAvailable) {
                return MapInteraction(
                    JalvomexMapInteractionType.PROJECT_PROMO,
                    buildingFeatures.first().feature
                )
            }
        }

        // Any feature carrying geo_object_id wins next, whichever layer it came from, including
        // house or marker layers.
        val geoObjectFeatures = features.filter { feature -> feature.feature.hasAttribute("geo_object_id") }
        if (geoObjectFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.GEO_OBJECT, geoObjectFeatures.first().feature)
        }

        val osmHouseFeatures = features.filter { feature -> feature.feature.hasAttribute("osm_id") }
        if (osmHouseFeatures.isNotEmpty()) {
            osmHouseFeatures.firstOrNull()?.let { feature ->
                return MapInteraction(JalvomexMapInteractionType.OSM_HOUSE, feature.feature)
            }
        }

        // Reached only when promo did not apply, and no geo object or OSM feature was hit.
        if (buildingFeatures.isNotEmpty()) {
            val is3DProjectHouse = buildingFeatures.any { feature ->
                feature.layers.contains(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D.value)
            }
            if (is3DProjectHouse) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_HOUSE, buildingFeatures.first().feature)
            }

            // Matches by comparing the string layer ids a feature was found in with the contour
            // layer identifiers. A building feature found only in the other house layers does not
            // match here.
            val contourFeatures = buildingFeatures.filter { feature ->
                feature.layers.any { layerId ->
                    projectContourLayers.any { layer -> layer.identifier.value == layerId }
                }
            }
            if (contourFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_CONTOUR, contourFeatures.first().feature)
            }

            val projectFeatures = buildingFeatures.filter { feature ->
                feature.layers.any { layerId ->
                    projectLayers.any { layer -> layer.identifier.value == layerId }
                }
            }
            if (projectFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_MARKER, projectFeatures.first().feature)
            }
        }

        // numeric objectId is converted with toInt, so a value such as 7.0 becomes 7. With
        // filteredRealtyIds {5, 7}, that feature qualifies and 9 does not. With a null filter, any
        // feature that has an objectId qualifies.
        val realtyFeatures = features.filter { feature ->
            val objectId = feature.feature.getNumberAttribute("objectId")?.toInt()
            objectId != null && (filteredRealtyIds?.contains(objectId) ?: true)
        }
        if (realtyFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.REALTY_MARKER, realtyFeatures.first().feature)
        }

        // Null means the tap hit nothing this method classifies. The caller gets no interaction.
        return null
    }

    /**
     * Any Throwable from the query is swallowed and becomes an empty list. Callers cannot tell a
     * failed query from a tap on empty map.
     */
    private suspend fun getLayersTappedFeatures(
        layerIdentifiers: List<MapLayerIdentifier>,
        point: MapPoint,
        mapboxMapView: MapboxMapView
    ): List<MapboxRenderedFeature> = try {
        // The set removes duplicate identifiers before they are passed to queryVisibleFeatures.
        val layerIds = layerIdentifiers.map(MapLayerIdentifier::value).toSet()
        mapboxMapView.queryVisibleFeatures(point, layerIds)
    } catch (_: Throwable) {
        emptyList()
    }

    /**
     * combine emits only after both country and locale have produced a value. After that it emits
     * on every change of either, passing the current pair to the country change collector.
     */
    private fun subscribeToCountryChanges() {
        coroutineScope.launch {
            appState.country.combine(appState.locale, ::mainMapCountryLocalePair)
                .collect(MainMapCountryChangeCollector(this@MainMap))
        }
    }

    private fun subscribeToFavoritesChanges() {
        coroutineScope.launch {
            // Each emission replaces the whole favorite list on the map once it is initialized.
            appState.favoriteBuildingsIds.collect(MainMapFavoritesCollector(this@MainMap))
        }
    }

    /**
     * The collector receives `this` from the launch block, the scope of this collecting coroutine,
     * so any work it starts runs under the same scope.
     */
    private fun subscribeToUserRealtiesChanges() {
        coroutineScope.launch {
            // Re-emits whenever either the user's realties or the selected offer type changes, so
            // the shown points always match the current mode.
            appState.userRealties.combine(appState.objectOfferType, ::mainMapUserRealtiesPair)
                .collect(MainMapUserRealtiesCollector(this@MainMap, this))
        }
    }

    /**
     * Does nothing when the id is already visited. Otherwise it adds the id to the app state value
     * first, then to the map state, so both hold the same collection. For example, {1, 2} plus 3
     * gives {1, 2, 3} in both, while adding 2 changes nothing.
     */
    fun addBuildingToVisited(
        buildingId: Int
    ) {
        if (appState.visitedBuildingsIds.value.contains(buildingId)) {
            return
        }

        appState.visitedBuildingsIds.value
            .let { it + buildingId }
            .also {
                appState.visitedBuildingsIds.value = it
                visitedBuildingsIds = it
            }
    }

    /**
     * Uses the same OSM visited list as addOSMHouseToVisited. A house id added here is also
     * skipped later by that method, and the reverse holds too.
     */
    fun addBuildingHouseToVisited(
        houseId: Long
    ) {
        if (appState.visitedOSMHousesIds.value.contains(houseId)) {
            return
        }

        appState.visitedOSMHousesIds.value
            .let { it + houseId }
            .also {
                appState.visitedOSMHousesIds.value = it
                visitedOSMHousesIds = it
            }
    }

    /**
     * Same check-then-add flow as for buildings, applied to appState.visitedRealtiesIds and the
     * map's visitedRealtiesIds.
     */
    fun addRealtyToVisited(
        realtyId: Int
    ) {
        if (appState.visitedRealtiesIds.value.contains(realtyId)) {
            return
        }

        appState.visitedRealtiesIds.value
            .let { it + realtyId }
            .also {
                appState.visitedRealtiesIds.value = it
                visitedRealtiesIds = it
            }
    }

    /**
     * The early return relies on the app state value, so the map state is only written when the
     * app state did not contain the id yet.
     */
    fun addOSMHouseToVisited(
        osmId: Long
    ) {
        if (appState.visitedOSMHousesIds.value.contains(osmId)) {
            return
        }

        appState.visitedOSMHousesIds.value
            .let { it + osmId }
            .also {
                appState.visitedOSMHousesIds.value = it
                visitedOSMHousesIds = it
            }
    }
}
