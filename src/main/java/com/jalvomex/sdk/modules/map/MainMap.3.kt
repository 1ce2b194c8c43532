package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainMap(
    mapboxSDK: MapboxSDK,
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
) : BaseJalvomexMap<MainMapState>(mapboxSDK) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before state and every layer delegate below exist. Nothing called from here may touch them
     * synchronously.
     */
    init {
        subscribeToCountryChanges()
        subscribeToFavoritesChanges()
        subscribeToUserRealtiesChanges()
        // The flag is read once, at construction. Toggling it later neither starts nor stops this
        // collection.
        if (debugService.useDevStreetsMapStyle) {
            // The collection lives as long as coroutineScope and pushes every emitted light value
            // to the map.
            coroutineScope.launch {
                debugService.directionalLight.collect { directionalLight ->
                    setDirectionalLight(directionalLight)
                }
            }
        }
    }

    // region State
    internal override val state = MainMapState()
    // endregion

    // region State properties
    private var selectedBuildingId by jalvomexMapStateField(state::selectedBuildingId, SelectedBuildingState::class)
    /**
     * Each property below reads and writes one field of state through jalvomexMapStateField. The
     * class argument names the state type that the field belongs to.
     */
    private var selectedBuilding3DModel by jalvomexMapStateField(state::selectedBuilding3DModel, SelectedBuilding3DModelPointState::class)
    private var filteredBuildingIds by jalvomexMapStateField(state::filteredBuildingIds, FilteredBuildingsState::class)
    private var favoriteBuildingsIds by jalvomexMapStateField(state::favoriteBuildingsIds, FavoriteBuildingsState::class)
    private var visitedBuildingsIds by jalvomexMapStateField(state::visitedBuildingsIds, VisitedBuildingsState::class)
    private var buildingsIdsWithUserRealtyState by jalvomexMapStateField(state::buildingsIdsWithUserRealtyState, BuildingsWithUserRealtyState::class)
    private var selectedOSMHouseId by jalvomexMapStateField(state::selectedOSMHouseId, SelectedOSMHouseState::class)
    private var filteredOSMHousesIds by jalvomexMapStateField(state::filteredOSMHousesIds, FilteredOSMHousesState::class)
    private var visitedOSMHousesIds by jalvomexMapStateField(state::visitedOSMHousesIds, VisitedOSMHousesState::class)
    private var selectedHousesIds by jalvomexMapStateField(state::selectedHousesIds, SelectedHousesState::class)
    private var filteredProjectHousesIds by jalvomexMapStateField(state::filteredProjectHousesIds, FilteredProjectsHousesState::class)
    private var filteredRealtyIds by jalvomexMapStateField(state::filteredRealtyIds, FilteredRealtiesState::class)
    private var selectedRealtyId by jalvomexMapStateField(state::selectedRealtyId, SelectedRealtyState::class)
    private var visitedRealtiesIds by jalvomexMapStateField(state::visitedRealtiesIds, VisitedRealtiesState::class)
    private var userRealtiesIds by jalvomexMapStateField(state::userRealtiesIds, UserRealtiesState::class)
    private var userRealtiesPoints by jalvomexMapStateField(state::userRealtiesPoints, UserRealtiesPointsState::class)
    private var highlightedGeoObjectId by jalvomexMapStateField(state::highlightedGeoObjectId, HighlightedGeoState::class)
    private var objectOfferType by jalvomexMapStateField(state::objectOfferType, ObjectOfferTypeState::class)
    private var osmIntersectsIds by jalvomexMapStateField(state::osmIntersectsIds, Osm3dPoiState::class)
    // endregion

    // region Layers
    // Each layer delegate is registered in layerPropertyDelegates right after it is created.
    private val geoHighlightFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoHighlightFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoHighlightLine1Layer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoHighlightLine1Layer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoHighlightLine2Layer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoHighlightLine2Layer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoLineLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoLineLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * Layer factories that take `this` receive the map itself, not just its state.
     */
    private val poiLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createPoiLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectContourFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillPatternLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectContourFillPatternLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourFillPatternSelectedLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectContourFillPatternSelectedLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectContourLineLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectContourLineLayer(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * The house layers are grouped by deal kind: non-residential, sale, rent and project. Each has
     * a flat fill layer and a 3D layer.
     */
    private val houseNonResidentialFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseNonResidentialFillLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseNonResidential3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseNonResidential3DLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * This layer and its 3D pair below are created only when productEnv is Jalvomex. In other
     * product environments they stay absent.
     */
    private val houseNonResidentialRentFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createHouseNonResidentialRentFillLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseNonResidentialRent3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createHouseNonResidentialRent3DLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseSaleFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseSaleFillLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseSale3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseSale3DLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseRentFillLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseRentFillLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseRent3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseRent3DLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val houseProject3DLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createHouseProject3DLayer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The project and realty point fill layers, each with a background layer, are also limited to
     * the Jalvomex product environment.
     */
    private val projectPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createProjectPointFillBgLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createProjectPointFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createSaleRealtyPointFillBgLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createSaleRealtyPointFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createRentRealtyPointFillBgLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createRentRealtyPointFillLayer(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * House numbers and project names get EmptyMapState.instance instead of state, so they do not
     * depend on the fields of MainMapState.
     */
    private val houseNumbersLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { mapboxSDK.createHouseNumbersLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectNameLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { mapboxSDK.createProjectNameLayer(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * Marker layers receive the full state, so marker visibility can follow the favorite, user
     * realty and selection fields above.
     */
    private val projectMarkerWithUserRealtyLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectMarkerWithUserRealtyLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val projectMarkerFavoriteLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createProjectMarkerFavoriteLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val saleRealtyMarkerLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createSaleRealtyMarkerLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val rentRealtyMarkerLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createRentRealtyMarkerLayer(it) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * The two zoom-split country boundary layers apply to Jalvomex only. The single
     * boundaryLevel2Layer below applies to Lun only. Either environment therefore gets one kind of
     * level 2 boundary, never both.
     */
    private val boundaryLevel2Zoom04Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createBoundaryLevel2Zoom04Layer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    private val boundaryLevel2Zoom5Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Jalvomex },
    ) { mapboxSDK.createBoundaryLevel2Zoom5Layer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * This is the Lun-only counterpart of the two Jalvomex level 2 boundary layers above. Changing
     * either condition can show both kinds of boundary, or neither.
     */
    private val boundaryLevel2Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.instance,
        { appConfig.productEnv == ProductEnv.Lun },
    ) { mapboxSDK.createBoundaryLevel2Layer(this, it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * Level 3 boundaries have no condition, so every product environment gets them. Like the other
     * boundary layers, they receive the empty state.
     */
    private val boundaryLevel3Layer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { mapboxSDK.createBoundaryLevel3Layer(it) }
        .also { layerPropertyDelegates.add(it) }

    private val geoNameRegionLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameRegionLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameCityLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameCityLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameRaionLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameRaionLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameTownLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameTownLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameVillageLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameVillageLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameDistrictLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameDistrictLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    private val geoNameMicrodistrictLayer by JalvomexMapOptionalLayerDelegate(state, null) { mapboxSDK.createGeoNameMicrodistrictLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The region image layer receives the empty state, unlike the geo name layers above, which
     * receive state.
     */
    private val geoImageRegionLayer by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance, null) { mapboxSDK.createGeoImageRegionLayer(it) }
        .also { layerPropertyDelegates.add(it) }
    // endregion
}
