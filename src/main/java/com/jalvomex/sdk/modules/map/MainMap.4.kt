package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.layer.poi.POI3DLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource

class MainMap(

    private val appState: AppState,

) : BaseJalvomexMap<MainMapState>() {

    override val state: MainMapState = MainMapState()

    // Map properties read and write through to the map state.
    var selectedBuildingId: Int? by state::selectedBuildingId
    var selectedBuilding3DModel: SelectedBuilding3DModel? by state::selectedBuilding3DModel
    var filteredBuildingIds: List<Int>? by state::filteredBuildingIds
    var favoriteBuildingsIds: List<Int> by state::favoriteBuildingsIds
    var visitedBuildingsIds: Set<Int> by state::visitedBuildingsIds
    var buildingsIdsWithUserRealtyState: Set<Int> by state::buildingsIdsWithUserRealtyState

    var selectedOSMHouseId: Long? by state::selectedOSMHouseId
    var filteredOSMHousesIds: List<Long>? by state::filteredOSMHousesIds
    var visitedOSMHousesIds: Set<Long> by state::visitedOSMHousesIds
    var selectedHousesIds: List<Long> by state::selectedHousesIds
    var filteredProjectHousesIds: List<Long>? by state::filteredProjectHousesIds

    var filteredRealtyIds: List<Int>? by state::filteredRealtyIds
    var selectedRealtyId: Int? by state::selectedRealtyId

    var visitedRealtiesIds: Set<Int> by state::visitedRealtiesIds
    var userRealtiesIds: Set<Int> by state::userRealtiesIds
    var userRealtiesPoints: GeoJsonSourceData by state::userRealtiesPoints

    var highlightedGeoObjectId: Int? by state::highlightedGeoObjectId
    var objectOfferType: ObjectOfferType by state::objectOfferType

    var osmIntersectsIds: Set<Long> by state::osmIntersectsIds

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource:  JalvomexTileSource
    /**
     * Nullable layers and sources stay null until created, so every use must handle their absence.
     */
    internal var openmaptilesSource:  OpenMapTilesSource? = null
    internal var realtyMarkerUserLayer:   RealtyMarkerUserLayer<MainMapState>? = null
    internal var project3DModelLayer:  MainMapProject3DModelLayer? = null
    internal var poi3DModelLayer:  POI3DLayer? = null
    internal lateinit var localSelectedBuilding3DModelSource: LocalSelectedBuilding3DModelSource
    internal lateinit var localUserRealtiesSource: LocalUserRealtyPointsSource

    /**
     * Only the camera bounds are set here; the declared exception is not thrown by this body
     * itself.
     */
    @Throws(MapInvalidStyleException::class)
    override fun initializeMapView(mapView: MapboxMapView) {
        // Zoom is clamped to the 4.0–60.0 range, so the camera can never zoom out past level 4.
        val cameraBounds = MapCameraBounds(
            minZoom = 4.0,
            maxZoom = 60.0
        )

        mapView.setCameraBounds(cameraBounds)
    }

    override fun initializeMapLocale() {
        // Style setup needs a country, so a null country aborts initialization with
        // MapInvalidStyleException rather than falling back to a default; the locale value is
        // passed through as it is.
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")
        setMapStyleLocale(country, appState.locale.value)
    }

    /**
     * Seeds the map state from the app state's current values once; later changes to the app state
     * are not copied here, so callers must update the delegated properties themselves.
     */
    override fun initializeMapState() {
        state.favoriteBuildingsIds = appState.favoriteBuildingsIds.value
        state.visitedBuildingsIds = appState.visitedBuildingsIds.value
        state.visitedRealtiesIds = appState.visitedRealtiesIds.value
        state.visitedOSMHousesIds = appState.visitedOSMHousesIds.value
        state.objectOfferType = appState.objectOfferType.value
    }
}
