/*
 * Drives the main map screen. Filter and geo-filter changes become highlighted areas, filtered id
 * sets and camera moves on the shared main map, and map taps and search results become selection
 * state, pull-up navigation events and analytics. Both repository subscriptions start while the
 * object is constructed; reloadMap restarts them and deinitialize stops them, and after each start
 * the first result is handled as the initial one. Camera moves are not applied here: each one is
 * wrapped in a MapCameraTask and emitted on mapCameraChanges, and the collector passes in the map
 * view, so the camera is built only when that task runs. Selection is exclusive across buildings,
 * realties and OSM houses, and selecting a building also loads its 3D model asynchronously.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.building.Building3DModel
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.isPrimaryMarketFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.HousesMapResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.camera.MapCameraFactory
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.jalvomex.batchUpdateState
import com.jalvomex.sdk.map.jalvomex.feature.OSMHouseFeatureKeys
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.filter.usecase.GetGeoFilterOrDefaultUseCase
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.modules.map.model.MapFilterResult
import com.jalvomex.sdk.modules.map.model.MapGeoFilterResult
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.consumeAsFlow
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Two scopes are injected. mainCoroutineScope runs tap routing, camera building and 3D model
 * changes on the map. coroutineScope runs repository calls, analytics and channel sends.
 */
internal class MapSharedViewModelImpl(
    private val appConfig: AppConfig,
    override val geoRepository: GeoRepository,
    override val filterRepository: FilterRepository,
    private val buildingRepository: BuildingRepository,
    private val apartmentRepository: ApartmentRepository,
    private val appFeaturesService: AppFeaturesService,
    jalvomexMapFactory: JalvomexMapFactory,
    private val mapAnalytics: MapAnalytics,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
    private val mainCoroutineScope: CoroutineScope,
) : MapSharedViewModel(), GetGeoFilterOrDefaultUseCase {

    // Shared instance of `MainMap`, responsible for managing map state and data.
    private val mainMap = jalvomexMapFactory.createMainMap()

    // Tracks filter state changes: true if filters have been modified.
    private var isFilterStateChanged = false

    // Tracks changes to the selected GeoFilter: indicates if the user modified the filter.
    private var isGeoFilterStateChanged = false

    // Provides padding for the map to adapt the camera based on screen layout.
    private var mapCameraPaddingProvider: MainMapCameraPaddingProvider? = null

    // Stores the most recently selected camera position for a map object.
    private var selectedMapObjectCamera: MapCamera? = null

    // Holds the current state of map data loading operations.
    override val mapDataLoadingState = MutableStateFlow<DataLoadingState<Unit>>(DataLoadingState.Initial())

    // Emits the selected geographic object when the filter changes.
    override val geoObject: Flow<GeoObject?> = filterRepository.geoFilter.debounce(200)
        .combine(geoRepository.country) { geoFilter, _ ->
            runCatching {
                // The 200 ms debounce collapses quick changes: geo filters 1, 2 and 3 set within
                // 100 ms lead to one lookup, for 3. Because of combine, a country change repeats
                // the lookup for the current filter, and nothing is emitted until the country flow
                // has emitted. A null filter or a failing lookup both yield null.
                geoFilter?.let { geoRepository.getGeoObject(it.geoObjectId) }
            }.getOrNull()
        }

    // Emits camera update tasks (e.g., for animations or repositioning).
    private val mapCameraTaskChannel = MutableSharedFlow<MapCameraTask>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Only the two sendMapCameraTask overloads emit into the backing flow; collectors get it
     * read-only.
     */
    override val mapCameraChanges: SharedFlow<MapCameraTask> =
        mapCameraTaskChannel.asSharedFlow()

    // Channel for one-time map navigation events to external consumers.
    private val mapPullUpNavigationChannel =
        Channel<MapPullUpNavigation>(Channel.CONFLATED)
    /**
     * consumeAsFlow allows one collector only, and a second collection throws. The channel is
     * conflated, so if two navigations are sent before the collector reads, only the later one
     * arrives.
     */
    override val mapPullUpNavigation: Flow<MapPullUpNavigation> =
        mapPullUpNavigationChannel.consumeAsFlow()

    // Channel for triggering snackbar hide events on map interactions.
    private val hideMapObjectSnackbarChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Like the pull-up channel, this is conflated and can be consumed once; only
     * handleUnrecognizedMapClick sends into it.
     */
    override val hideMapObjectSnackbarEvent: Flow<Unit> =
        hideMapObjectSnackbarChannel.consumeAsFlow()

    // Determines whether zoom should change when the user selects a new `GeoFilter`.
    private var shouldChangeZoomAfterGeoChanged: Boolean = true

    // Current map style (e.g., NORMAL or SATELLITE). Restored from the geo repository on init.
    override var mapStyleType: MapStyleType = geoRepository.lastMapStyleType
        /**
         * Only toggleMapStyleType changes it, and it writes the new value back to
         * geoRepository.lastMapStyleType so the next instance starts with the same style.
         */
        private set

    // Job for subscribing to changes in the selected `GeoFilter`.
    private var citySubscriptionJob: Job? = subscribeToGeoFilterChanges()

    // Job for subscribing to changes in filter configuration.
    private var filterSubscriptionJob: Job? = subscribeToFilterChanges()

    /**
     * A style failure sets Failure, so this reads false in that case as well as while loading.
     */
    override val isMapDataLoaded: Boolean
        get() = mapDataLoadingState.value is DataLoadingState.Success

    override val isMapObjectSelected: Boolean
        get() {
            // Project-house selection (selectedHousesIds) is not counted here; only building,
            // realty and OSM house ids are.
            return mainMap.selectedBuildingId != null ||
                    mainMap.selectedRealtyId != null ||
                    mainMap.selectedOSMHouseId != null
        }

    override val isMapGeoObjectSelected: Boolean
        get() {
            return mainMap.highlightedGeoObjectId != null
        }

    override val isRentListingAvailable: Boolean
        get() {
            return appFeaturesService.isListingRentRealtiesAvailable()
        }

    override val selectedProjectId: Int?
        get() {
            // updateSelectedBuildingIdState sets this id synchronously, before the building's 3D
            // model has finished loading.
            return mainMap.selectedBuildingId
        }

    override val favoriteBuildingsIds: List<Int>
        get() {
            // Reads the current snapshot of the repository state flow, not a stream.
            return buildingRepository.favoriteBuildingsIds.value
        }

    /**
     * Each access builds a new flow chain; null filters are skipped, so nothing is emitted until a
     * filter exists.
     */
    override val appliedFiltersCount: Flow<Int>
        get() = filterRepository
            .getCurrentObjectOfferTypeFilterFlow()
            .filterNotNull()
            .map { filter -> filter.appliedFiltersCount }

    override fun getMapStyleUrl(): String? {
        // Returns null until the repository knows the country, so a style URL cannot be resolved
        // before then.
        val country = geoRepository.country.value ?: return null
        return JalvomexMapStyleURLResolver.resolve(
            productEnv = appConfig.productEnv,
            country = country,
            styleType = mapStyleType,
            useDevStyle = debugService.useDevStreetsMapStyle
        )
    }

    override fun handleViewAppearing() {
        mapAnalytics.sendViewEvent()
    }

    override fun initializeMapView(
        mapView: MapboxMapView,
        mapCameraPaddingProvider: MainMapCameraPaddingProvider?
    ) {
        // When the provider is null, every pull-up camera task falls back to zero padding.
        this.mapCameraPaddingProvider = mapCameraPaddingProvider
        mainMap.initializeMapView(mapView)
    }

    override fun initializeMapStyle(mapStyle: MapboxStyle, resources: JalvomexMapResources) {
        // Tears down the previous style state first, so this can run again on every style load,
        // for example after toggleMapStyleType.
        mainMap.deinitialize()

        try {
            mainMap.initialize(
                mapboxStyle = mapStyle,
                mapStyleType = mapStyleType,
                resources = resources
            )
            // POI models are added only after mainMap is initialized on this style; they are
            // skipped if initialization throws.
            addPoi3dModels(mapStyle)
        } catch (ex: MapInvalidStyleException) {
            logError("Failed to initialize style $mapStyle $mapStyleType. $ex")
            // Only MapInvalidStyleException is caught here; the failure holds its cause, and any
            // other exception leaves this method.
            mapDataLoadingState.value = DataLoadingState.Failure(UnknownError(ex.cause))
        }
    }

    override fun deinitialize() {
        // Cancelling both jobs stops the filter and geo handling until reloadMap creates new
        // subscriptions.
        mainMap.deinitialize()
        citySubscriptionJob?.cancel()
        filterSubscriptionJob?.cancel()
    }

    /**
     * The new subscriptions reset isFilterStateChanged and isGeoFilterStateChanged. The next
     * filter result therefore sets the loading state to Loading and rebuilds the initial camera,
     * and the next geo result only highlights the area.
     */
    override fun reloadMap() {
        citySubscriptionJob?.cancel()
        citySubscriptionJob = subscribeToGeoFilterChanges()
        filterSubscriptionJob?.cancel()
        filterSubscriptionJob = subscribeToFilterChanges()
    }

    override fun handleMapClick(
        point: MapPoint,
        mapView: MapboxMapView,
        handleInteraction: (JalvomexMapInteractionType) -> Unit
    ) {
        // Hit testing and routing run on mainCoroutineScope because they read the map view and
        // mainMap.
        mainCoroutineScope.tryLaunchOrIgnore {
            val interaction = mainMap.getMapTapInteraction(point, mapView)
            // A tap that hits no recognized feature counts as a tap on empty map: selection is
            // cleared and the pull-up is hidden.
            if (interaction == null) {
                handleUnrecognizedMapClick()
                return@tryLaunchOrIgnore
            }

            // The caller's callback receives the type before routing, including types that the
            // else branch ignores.
            handleInteraction(interaction.type)

            when (interaction.type) {
                JalvomexMapInteractionType.GEO_OBJECT -> {
                    handleGeoObjectMapClick(mapView, interaction.feature)
                }
                JalvomexMapInteractionType.PROJECT_CONTOUR,
                JalvomexMapInteractionType.PROJECT_HOUSE -> {
                    // Contour and house taps pass isPoint = false, so they are never rejected by
                    // the filtered-id check below.
                    handleBuildingMapClick(interaction.feature, false, interaction.type, mapView)
                }
                JalvomexMapInteractionType.PROJECT_MARKER,
                JalvomexMapInteractionType.PROJECT_PROMO -> {
                    // Marker and promo taps pass isPoint = true, which makes them subject to that
                    // check.
                    handleBuildingMapClick(interaction.feature, true, interaction.type, mapView)
                }
                JalvomexMapInteractionType.REALTY_MARKER -> {
                    handleRealtyMapClick(interaction.feature)
                }
                JalvomexMapInteractionType.OSM_HOUSE -> {
                    handleOSMHouseMapClick(mapView, interaction.feature)
                }
                else -> Unit
            }
        }
    }

    /**
     * Selection is cleared synchronously; hiding the snackbar and the pull-up happens in a
     * background coroutine.
     */
    private fun handleUnrecognizedMapClick() {
        removeMapSelectionIfNeeded()
        coroutineScope.launch {
            hideMapObjectSnackbar()
            performMapPullUpNavigation(MapPullUpNavigation.Hide)
        }
    }

    private fun handleBuildingMapClick(
        feature: MapboxFeature,
        isPoint: Boolean,
        interactionType: JalvomexMapInteractionType,
        mapView: MapboxMapView
    ) {
        // A missing or non-numeric buildingId attribute makes the tap a silent no-op: neither
        // selection nor navigation changes.
        val buildingId = feature.getNumberAttribute(
            key = "buildingId"
        )?.toInt() ?: return

        // null when no filter result is applied to the map yet
        val isSelectedBuildingValid = mainMap.filteredBuildingIds
            ?.contains(buildingId)

        // Favourites are read from mainMap's copy, not from buildingRepository.
        val isBuildingFavorite = mainMap.favoriteBuildingsIds
            .contains(buildingId)

        val isPromoRequested = interactionType == JalvomexMapInteractionType.PROJECT_PROMO

        // Example: a marker tap on building 42 while filteredBuildingIds is [7, 9], with 42 not a
        // favourite and no promo, is handled as an empty-map tap. If filteredBuildingIds is null,
        // the tap goes through.
        if (isPoint && isSelectedBuildingValid == false && !isBuildingFavorite && !isPromoRequested) {
            handleUnrecognizedMapClick()
            return
        }

        // This runs before setBuildingMapSelection, so the check still compares against the
        // previous selection. Tapping the building that is already selected sends no new
        // navigation.
        when (interactionType) {
            JalvomexMapInteractionType.PROJECT_PROMO -> {
                performMapPullUpBuildingPromoNavigationIfNeeded(buildingId)
            }
            else -> {
                performMapPullUpBuildingApartmentsNavigationIfNeeded(buildingId)
            }
        }

        // Zoom is truncated for analytics, so 14.8 is sent as 14. The built camera is saved so
        // moveMapCameraToSelectedMapObject can return to it.
        coroutineScope.launch {
            val selectType = when (interactionType) {
                JalvomexMapInteractionType.PROJECT_MARKER,
                JalvomexMapInteractionType.PROJECT_PROMO -> Analytics.MapInteractionType.PIN
                else -> Analytics.MapInteractionType.BUILDING
            }

            // PIN covers marker and promo taps; contour and house taps report BUILDING.
            mapAnalytics.sendBuildingSelectEvent(
                zoom = mapView.zoom.toInt(),
                mapInteractionType = selectType
            )

            sendMapCameraTaskForBuildingPullUp(
                animated = true,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForBuildingGeometry(buildingId)
                }
            )
        }

        // A promo tap opens the promo pull-up but leaves the visited set and the current selection
        // unchanged.
        if (!isPromoRequested) {
            mainMap.addBuildingToVisited(buildingId)
            setBuildingMapSelection(buildingId)
        }
    }

    private fun handleBuildingHouseMapClick(feature: MapboxFeature, mapView: MapboxMapView) {
        val projectHouseId = feature.getNumberAttribute(
            key = "houseId"
        )?.toLong() ?: return

        // For Lun the address is the Ukrainian name, or empty when it is missing. For Jalvomex it is
        // null without a street; otherwise it is "street, housenumber", with a blank or missing
        // number dropped, for example "Main, 5" or "Main".
        val address = when (appConfig.productEnv) {
            ProductEnv.Lun -> {
                val title = feature.getStringAttribute(
                    OSMHouseFeatureKeys.name(Locales.ua)
                )

                title ?: ""
            }
            ProductEnv.Jalvomex -> {
                val street = feature.getStringAttribute(
                    "street"
                )
                val houseNumber = feature.getStringAttribute(
                    "housenumber"
                )
                if (street.isNullOrBlank()) {
                    null
                } else {
                    listOfNotNull(street, houseNumber)
                        .filter { it.isNotBlank() }
                        .joinToString(separator = ", ")
                }
            }
        }

        performMapPullUpOSMHouseNavigationIfNeeded(
            osmId = projectHouseId,
            houseId = projectHouseId,
            address = address
        )

        coroutineScope.launch {
            sendMapCameraTaskForOSMRealtiesPullUp(
                animated = true,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForVisibleOSMHouse(projectHouseId)
                }
            )

            mapAnalytics.sendBuildingSelectEvent(
                zoom = mapView.zoom.toInt(),
                mapInteractionType = Analytics.MapInteractionType.BUILDING
            )
        }

        mainMap.addBuildingHouseToVisited(projectHouseId)
        setBuildingHouseMapSelection(projectHouseId)
    }

    private fun handleRealtyMapClick(feature: MapboxFeature) {
        // The realty id comes from the objectId attribute; if it is missing, nothing happens.
        val realtyId = feature.getNumberAttribute(
            key = "objectId"
        )?.toInt() ?: return

        // Runs before setRealtyMapSelection, so re-tapping the selected realty does not resend
        // navigation.
        performMapPullUpRealtyNavigationIfNeeded(realtyId)

        coroutineScope.launch {
            // The camera only re-centres on the marker if it is visible in a realty marker layer;
            // otherwise the factory returns null and no camera is applied.
            sendMapCameraTaskForRealtyPullUp(
                animated = true,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForVisibleRealty(realtyId)
                }
            )
        }

        mainMap.addRealtyToVisited(realtyId)
        setRealtyMapSelection(realtyId)
    }

    private fun handleGeoObjectMapClick(mapView: MapboxMapView, feature: MapboxFeature) {
        // Geo taps read geo_object_id; without it the tap is ignored after the callback has
        // already run.
        val geoId = feature.getNumberAttribute("geo_object_id")?.toInt()
            ?: return

        // Any object selection is dropped before the geo filter changes, so pull-up and highlight
        // stay consistent.
        removeMapSelectionIfNeeded()

        coroutineScope.launch {
            // The navigation check compares against highlightedGeoObjectId. That id changes only
            // after the geo result arrives, so tapping the highlighted area again sends nothing.
            performMapPullUpGeoNavigationIfNeeded(geoId)
            // This must be set before applyGeoFilter. The resulting geo result then skips fetching
            // geometry and moves the camera without zooming; handleMapGeoFilterResultUpdated
            // restores the flag afterwards.
            shouldChangeZoomAfterGeoChanged = false

            val geoFilter = GeoFilter(geoId)
            filterRepository.applyGeoFilter(geoFilter)

            // Analytics are sent only for features that carry a category; the filter is applied
            // either way.
            val category = feature.getStringAttribute(
                key = "category"
            ) ?: return@launch

            mapAnalytics.sendGeoSelectEvent(
                zoom = mapView.zoom.toInt(),
                category = category
            )
        }
    }

    private fun handleOSMHouseMapClick(mapView: MapboxMapView, feature: MapboxFeature) {
        // The OSM id is required and keys the selection, the visited set and the camera search.
        // houseId is optional and passed through as null when absent.
        val osmId = feature.getNumberAttribute(
            key = "osm_id"
        )?.toLong() ?: return
        val houseId = feature.getNumberAttribute(
            key = "houseId"
        )?.toLong()

        val address = when (appConfig.productEnv) {
            ProductEnv.Lun -> {
                val title = feature.getStringAttribute(
                    OSMHouseFeatureKeys.name(Locales.ua)
                )

                title ?: ""
            }
            ProductEnv.Jalvomex -> {
                val street = feature.getStringAttribute(
                    "street"
                )
                val houseNumber = feature.getStringAttribute(
                    "housenumber"
                )
                if (street.isNullOrBlank()) {
                    null
                } else {
                    listOfNotNull(street, houseNumber)
                        .filter { it.isNotBlank() }
                        .joinToString(separator = ", ")
                }
            }
        }

        // Compared against selectedOSMHouseId before setOSMHouseMapSelection updates it, so a
        // repeated tap sends no navigation.
        performMapPullUpOSMHouseNavigationIfNeeded(
            osmId = osmId,
            houseId = houseId,
            address = address
        )

        coroutineScope.launch {
            // The camera is built from the feature rendered in the 3D house layers, without
            // changing zoom.
            sendMapCameraTaskForOSMRealtiesPullUp(
                animated = true,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForVisibleOSMHouse(osmId)
                }
            )

            mapAnalytics.sendOsmHouseSelectEvent(
                zoom = mapView.zoom.toInt(),
            )
        }

        mainMap.addOSMHouseToVisited(osmId)
        setOSMHouseMapSelection(osmId)
    }

    override fun getObjectOfferType(): StateFlow<ObjectOfferType> {
        return filterRepository.objectOfferType
    }

    override fun getAvailableObjectOfferTypes(): List<ObjectOfferType> {
        // A fixed list; UNKNOWN is never offered to the user, though the handlers below treat it
        // like SALE.
        return listOf(ObjectOfferType.SALE, ObjectOfferType.RENT)
    }

    /**
     * The repository drives the filter flow, while mainMap.objectOfferType switches which layers
     * the map shows; both must be updated together.
     */
    override fun setObjectOfferType(objectOfferType: ObjectOfferType) {
        filterRepository.applyObjectOfferType(objectOfferType)
        mainMap.objectOfferType = objectOfferType
    }

    override fun handleUserLocationClick() {
        mapAnalytics.sendFocusCurrentLocationEvent()
    }

    /**
     * buildInitialMapCamera reuses this camera on the first filter result of a later subscription,
     * unless its center has a zero coordinate.
     */
    override fun saveMapCamera(mapCamera: MapCamera) {
        geoRepository.lastCamera = mapCamera
    }

    override fun toggleMapStyleType() {
        // Each direction sends its own analytics event before the new type is stored.
        mapStyleType = when (mapStyleType) {
            MapStyleType.NORMAL -> {
                mapAnalytics.sendApplySatelliteModeEvent()
                MapStyleType.SATELLITE
            }
            MapStyleType.SATELLITE -> {
                mapAnalytics.sendApplyDefaultModeEvent()
                MapStyleType.NORMAL
            }
        }
        // getMapStyleUrl reads the new type the next time it is called; this method does not
        // reload the style itself.
        geoRepository.lastMapStyleType = mapStyleType
    }

    override fun handleMapSearchResultClick(result: SearchResult) {
        when (result) {
            is BuildingSearchResult -> {
                // Unlike a map tap, a search result skips the filtered-id check and sends no
                // selection analytics.
                val buildingId = result.id
                performMapPullUpBuildingApartmentsNavigationIfNeeded(buildingId)

                coroutineScope.launch {
                    sendMapCameraTaskForBuildingPullUp(
                        animated = true,
                        cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                        cameraFactoryBlock = { factory ->
                            factory.buildMapCameraForBuildingGeometry(buildingId)
                        }
                    )
                }

                mainMap.addBuildingToVisited(buildingId)
                setBuildingMapSelection(buildingId)
            }
            is GeoSearchResult -> {
                // The zoom flag is left true here, so the geo result fits the camera to the area's
                // geometry when it loads.
                coroutineScope.launch {
                    performMapPullUpGeoNavigationIfNeeded(result.id)
                    filterRepository.applyGeoFilter(GeoFilter(result.id))
                }
            }
            else -> {}
        }
    }

    override fun handleMapApartmentsClosed() {
        // Only clears map selection; no navigation or snackbar event is sent.
        removeMapSelectionIfNeeded()
    }

    override fun handleUserRealtyPublished(
        realtyId: Int,
        buildingId: Int?,
        coordinates: LngLatDefinable?,
        completion: () -> Unit
    ) {
        // The pause after the camera task reports its state, before the pull-up opens and the
        // selection is set.
        val completionDelay = 2.toDuration(DurationUnit.SECONDS)

        // A building id takes precedence over coordinates. With neither, nothing is done here, and
        // completion is not called either.
        if (buildingId != null) {
            mainMap.addBuildingToVisited(buildingId)
            // animated = false jumps the camera. The follow-up runs in taskCompletion, so
            // navigation, selection and completion come after the camera task reports, plus the
            // delay.
            sendMapCameraTaskForBuildingPullUp(
                animated = false,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                taskCompletion = { _ ->
                    coroutineScope.tryLaunchOrIgnore {
                        delay(completionDelay)
                        performMapPullUpBuildingApartmentsNavigationIfNeeded(buildingId)
                        setBuildingMapSelection(buildingId)
                        completion()
                    }
                },
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForBuildingGeometry(buildingId)
                }
            )
        } else if (coordinates != null) {
            // The realty path centres on the published coordinates through the
            // building-coordinates camera.
            mainMap.addRealtyToVisited(realtyId)
            sendMapCameraTaskForRealtyPullUp(
                animated = false,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                taskCompletion = { _ ->
                    coroutineScope.tryLaunchOrIgnore {
                        delay(completionDelay)
                        performMapPullUpRealtyNavigationIfNeeded(realtyId)
                        setRealtyMapSelection(realtyId)
                        completion()
                    }
                },
                cameraFactoryBlock = { factory ->
                    factory.cameraForBuildingCoordinates(coordinates)
                }
            )
        }
    }

    override fun moveMapCameraToSelectedMapObject() {
        // The saved camera already carries the pull-up padding it was built with; if none has been
        // saved, this does nothing.
        sendMapCameraTask(
            animated = true,
            mapCamera = selectedMapObjectCamera ?: return
        )
    }

    override fun moveMapCameraToCity(cityId: Int) {
        // cameraBuildCompletion is null, so moving to a city does not replace the saved
        // selected-object camera.
        sendMapCameraTaskForGeoPullUp(
            animated = true,
            cameraBuildCompletion = null,
            cameraFactoryBlock = { factory ->
                factory.cameraForCity(geoRepository.getGeoObject(cityId))
            }
        )
    }

    override fun moveMapCameraToBuilding(buildingId: Int) {
        // Moves the camera only; selection and navigation are left as they are.
        sendMapCameraTaskForBuildingPullUp(
            animated = true,
            cameraBuildCompletion = ::saveSelectedMapObjectCamera,
            cameraFactoryBlock = { factory ->
                factory.buildMapCameraForBuildingGeometry(buildingId)
            }
        )
    }

    override fun sendPitchAnalyticsEvent(pitch: Int) {
        mapAnalytics.sendPitchEvent(pitch)
    }

    /**
     * Each set…MapSelection clears the other kinds inside one batch, so only one object kind is
     * selected at a time. The building id goes through updateSelectedBuildingIdState so its 3D
     * model follows.
     */
    private fun setBuildingMapSelection(buildingId: Int) {
        mainMap.batchUpdateState {
            selectedRealtyId = null
            selectedOSMHouseId = null
            selectedHousesIds = emptyList()
            updateSelectedBuildingIdState(buildingId)
        }
    }

    private fun setBuildingHouseMapSelection(houseId: Long) {
        mainMap.batchUpdateState {
            updateSelectedBuildingIdState(null)
            selectedOSMHouseId = null
            selectedHousesIds = listOf(houseId)
            selectedRealtyId = null
        }
    }

    /**
     * Clearing the building id here also removes any shown building 3D model.
     */
    private fun setRealtyMapSelection(realtyId: Int) {
        mainMap.batchUpdateState {
            updateSelectedBuildingIdState(null)
            selectedOSMHouseId = null
            selectedHousesIds = emptyList()
            selectedRealtyId = realtyId
        }
    }

    /**
     * The OSM house selection is keyed by the OSM id, not the optional houseId.
     */
    private fun setOSMHouseMapSelection(osmId: Long) {
        mainMap.batchUpdateState {
            updateSelectedBuildingIdState(null)
            selectedOSMHouseId = osmId
            selectedHousesIds = emptyList()
            selectedRealtyId = null
        }
    }

    private fun removeMapSelectionIfNeeded() {
        // Each helper writes only when something is selected, so an empty selection leads to no
        // state writes inside the batch.
        mainMap.batchUpdateState {
            removeBuildingMapSelectionIfNeeded()
            removeHouseMapSelectionIfNeeded()
            removeRealtyMapSelectionIfNeeded()
            removeOSMHouseMapSelectionIfNeeded()
        }
    }

    private fun removeRealtyMapSelectionIfNeeded() {
        // The check avoids writing null when nothing is selected.
        if (mainMap.selectedRealtyId != null) {
            mainMap.selectedRealtyId = null
        }
    }

    private fun removeBuildingMapSelectionIfNeeded() {
        // A 3D model can still be shown while no building id is selected, because it loads
        // asynchronously; either case triggers removal.
        val isBuildingSelected = mainMap.selectedBuildingId != null
        val is3DBuildingModelVisible = mainMap.selectedBuilding3DModel != null

        if (isBuildingSelected || is3DBuildingModelVisible) {
            updateSelectedBuildingIdState(null)
        }
    }

    private fun removeHouseMapSelectionIfNeeded() {
        if (mainMap.selectedHousesIds.isNotEmpty()) {
            mainMap.selectedHousesIds = emptyList()
        }
    }

    private fun removeOSMHouseMapSelectionIfNeeded() {
        if (mainMap.selectedOSMHouseId != null) {
            mainMap.selectedOSMHouseId = null
        }
    }

    private fun subscribeToGeoFilterChanges(): Job {
        // Results are handled one at a time with map, unlike the filter subscription, so a slow
        // geometry fetch delays later geo results rather than cancelling them.
        return coroutineScope.tryLaunchOrIgnore {
            // Reset so the first geo object after (re)subscription only highlights the area and
            // does not move the camera.
            isGeoFilterStateChanged = false

            // After catch logs an error, the collection completes; later geo changes are not
            // handled until reloadMap subscribes again.
            geoObject.filterNotNull()
                .map { geoObject ->
                    fetchMapGeoFilterResult(geoObject)
                }
                .catch { ex ->
                    logError("Failed to handle geo filter change. $ex")
                }
                .collect { geoFilterResult ->
                    handleMapGeoFilterResultUpdated(geoFilterResult)
                }
        }
    }

    private suspend fun fetchMapGeoFilterResult(geoObject: GeoObject): MapGeoFilterResult {
        // Geometry is fetched only when the camera will zoom to fit; a failing fetch gives null,
        // and the camera then falls back to the geo object itself.
        val geoObjectGeometry = if (shouldChangeZoomAfterGeoChanged) {
            runCatching {
                geoRepository.getGeoObjectGeometry(geoObject.id)
            }.getOrNull()
        } else {
            null
        }
        return MapGeoFilterResult(
            geoFilter = GeoFilter(geoObject.id),
            geoObject = geoObject,
            geoObjectGeometry = geoObjectGeometry
        )
    }

    private fun handleMapGeoFilterResultUpdated(geoFilterResult: MapGeoFilterResult) {
        mainCoroutineScope.tryLaunchOrIgnore {
            // The highlight is applied on mainCoroutineScope, while the rest of this method
            // continues on the caller's coroutine.
            mainMap.highlightedGeoObjectId = geoFilterResult.geoObject.id
        }
        // False only for the first result after subscribing, so the initial geo object does not
        // override the camera set up by the filter subscription.
        if (isGeoFilterStateChanged) {
            removeMapSelectionIfNeeded()

            // The factory block runs later, when the view executes the task, by which time the
            // field below is already reset to true. The local copy keeps the value that was valid
            // for this result.
            val shouldChangeZoomAfterGeoChanged = this@MapSharedViewModelImpl.shouldChangeZoomAfterGeoChanged
            sendMapCameraTaskForGeoPullUp(
                animated = true,
                cameraBuildCompletion = ::saveSelectedMapObjectCamera,
                cameraFactoryBlock = { factory ->
                    factory.buildMapCameraForGeoFilter(geoFilterResult, shouldChangeZoomAfterGeoChanged)
                }
            )
        }

        // From here on every geo result moves the camera, and the zoom flag is back to its default
        // until the next geo-object tap.
        isGeoFilterStateChanged = true
        shouldChangeZoomAfterGeoChanged = true

        // UNKNOWN uses the saved sale filter, matching the other sale branches.
        val objectOfferType = filterRepository.objectOfferType.value
        val filter = when (objectOfferType) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN,
            -> filterRepository.getSavedSaleFilter()
            ObjectOfferType.RENT -> filterRepository.getSavedRentFilter()
        }
        // With an empty filter, house ids are not refetched for the new area and mainMap keeps its
        // current house sets.
        if (!filter.isEmptyFilter()) {
            updateMapHousesIds(filter, geoFilterResult.geoFilter, objectOfferType)
        }
    }

    private fun updateMapHousesIds(
        filter: Filter,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType
    ) {
        // Only the house id sets are refreshed for the new geo filter; building and realty ids
        // come from the filter subscription.
        coroutineScope.launch {
            val housesMapResult = when (objectOfferType) {
                ObjectOfferType.SALE, ObjectOfferType.UNKNOWN,
                -> apartmentRepository.getSaleHousesMapIds(
                    filter = filter,
                    geoFilter = geoFilter
                )
                ObjectOfferType.RENT -> apartmentRepository.getRentHousesMapIds(
                    filter = filter,
                    geoFilter = geoFilter
                )
            }

            // Both house sets are written after the request completes, with no check that the geo
            // filter is still current.
            mainMap.filteredProjectHousesIds = housesMapResult.projectHouseIds
            mainMap.filteredOSMHousesIds = housesMapResult.osmHouseIds
        }
    }

    private fun subscribeToFilterChanges(): Job {
        // Loading is published before collection starts, so isMapDataLoaded is false until the
        // first result or an error.
        return coroutineScope.tryLaunchOrIgnore {
            mapDataLoadingState.value = DataLoadingState.Loading()
            isFilterStateChanged = false

            // mapLatest cancels an unfinished fetch when a newer filter arrives, so only the
            // latest filter's ids reach the map.
            filterRepository.getCurrentObjectOfferTypeFilterFlow()
                .filterNotNull()
                .mapLatest(::fetchMapFilterResult)
                .catch { ex ->
                    logError("Failed to handle map filter change. $ex")
                    // After an error the loading state still reaches Success so the UI leaves
                    // loading, but the subscription ends until reloadMap.
                    mapDataLoadingState.value = DataLoadingState.Success(Unit)
                }
                .collect { mapFilterResult ->
                    handleMapFilterResultUpdated(mapFilterResult)
                }
        }
    }

    private suspend fun fetchMapFilterResult(filter: Filter): MapFilterResult? {
        // The offer type is read at fetch time from the repository, not from the filter that was
        // emitted.
        val objectOfferType = filterRepository.objectOfferType.value

        // An empty filter yields null, which handleMapFilterResultUpdated turns into null filtered
        // sets on the map.
        if (filter.isEmptyFilter()) {
            return null
        }

        when (objectOfferType) {
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN,
            -> {
                val saleBuildingsMapIds = buildingRepository.getSaleBuildingsMapIds(
                    filter = filter,
                    geoFilter = getGeoFilterOrDefault()
                )

                // A primary-market filter skips realty and house requests, so only buildings are
                // filtered on the map.
                val saleRealtiesMapIds = if (filter.isPrimaryMarketFilter()) {
                    emptyList()
                } else {
                    apartmentRepository.getSaleRealtiesMapIds(
                        filter = filter,
                        geoFilter = getGeoFilterOrDefault()
                    )
                }

                val saleHousesMapIds = if (filter.isPrimaryMarketFilter()) {
                    HousesMapResult(projectHouseIds = emptyList(), osmHouseIds = emptyList())
                } else {
                    apartmentRepository.getSaleHousesMapIds(
                        filter = filter,
                        geoFilter = getGeoFilterOrDefault()
                    )
                }

                return MapFilterResult(
                    buildingIds = saleBuildingsMapIds,
                    realtyIds = saleRealtiesMapIds,
                    houseIds = saleHousesMapIds.projectHouseIds,
                    osmHouseIds = saleHousesMapIds.osmHouseIds
                )
            }

            // The rent branch always requests all three id sets.
            ObjectOfferType.RENT -> {
                val rentBuildingsMapIds =
                    buildingRepository.getRentBuildingsMapIds(
                        filter = filter,
                        geoFilter = getGeoFilterOrDefault()
                    )

                val rentRealtiesMapIds =
                    apartmentRepository.getRentRealtiesMapIds(
                        filter = filter,
                        geoFilter = getGeoFilterOrDefault()
                    )

                val rentHousesMapIds =
                    apartmentRepository.getRentHousesMapIds(
                        filter = filter,
                        geoFilter = getGeoFilterOrDefault()
                    )

                return MapFilterResult(
                    buildingIds = rentBuildingsMapIds,
                    realtyIds = rentRealtiesMapIds,
                    houseIds = rentHousesMapIds.projectHouseIds,
                    osmHouseIds = rentHousesMapIds.osmHouseIds
                )
            }
        }
    }

    private suspend fun handleMapFilterResultUpdated(filterResult: MapFilterResult?) {
        // Only the first result after subscribing builds the initial camera. Success is set in
        // taskCompletion, so loading ends when the camera task reports rather than when the data
        // arrives.
        if (!isFilterStateChanged) {
            sendMapCameraTask(
                animated = false,
                padding = MapPadding.zero,
                taskCompletion = {
                    mapDataLoadingState.value = DataLoadingState.Success(Unit)
                },
                cameraFactoryBlock = { factory ->
                    // On initial filter configuration use the last saved camera or the current geo filter
                    buildInitialMapCamera(factory)
                }
            )
        } else {
            // Later results end loading immediately, with no camera move.
            mapDataLoadingState.value = DataLoadingState.Success(Unit)
        }

        isFilterStateChanged = true

        // A null result sets all four sets to null, which handleBuildingMapClick treats as no
        // filter applied.
        mainMap.filteredBuildingIds = filterResult?.buildingIds
        mainMap.filteredRealtyIds = filterResult?.realtyIds
        mainMap.filteredOSMHousesIds = filterResult?.osmHouseIds
        mainMap.filteredProjectHousesIds = filterResult?.houseIds
    }

    private suspend fun buildInitialMapCamera(factory: MapCameraFactory): MapCamera? {
        // The saved camera is used only if its lat and lng are both non-zero; for example, a
        // center of (0.0, 30.5) is rejected and the geo filter decides instead.
        return geoRepository.lastCamera
            .takeIf { camera ->
                camera != null &&
                        camera.center.lat.value != 0.0 &&
                        camera.center.lng.value != 0.0
            }
            ?: run {
                // The fallback order is: geometry of the current geo filter, then the geo object's
                // city camera, then null.
                val geoObjectId = getGeoFilterOrDefault().geoObjectId

                runCatching {
                    // The not-null assertion turns a missing geometry into a failure, so it falls
                    // through to the city camera just like a failed request.
                    geoRepository.getGeoObjectGeometry(geoObjectId)!!
                }.fold(
                    onSuccess = { geoFilterGeometry ->
                        factory.cameraForGeoObjectGeometry(geoFilterGeometry)
                    },
                    onFailure = { ex ->
                        factory.logError("Failed to build camera for geoObject geometry: $ex")
                        runCatching {
                            // If this lookup also fails, null is returned and sendMapCameraTask
                            // produces no camera.
                            geoRepository.getGeoObject(geoObjectId)
                        }.fold(
                            onSuccess = { geoObject ->
                                factory.cameraForCity(geoObject)
                            },
                            onFailure = { ex ->
                                factory.logError("Failed to build camera for geoObject bounding box: $ex")
                                null
                            }
                        )
                    }
                )
            }
    }

    private fun performMapPullUpBuildingApartmentsNavigationIfNeeded(buildingId: Int) {
        // Navigation is sent unless this building is already selected; a first selection or a
        // different id always sends it.
        if (mainMap.selectedBuildingId == null || buildingId != mainMap.selectedBuildingId) {
            performMapPullUpNavigation(
                mapPullUpNavigation = MapPullUpNavigation.BuildingApartments(buildingId)
            )
        }
    }

    private fun performMapPullUpBuildingPromoNavigationIfNeeded(buildingId: Int) {
        if (mainMap.selectedBuildingId == null || buildingId != mainMap.selectedBuildingId) {
            performMapPullUpNavigation(
                mapPullUpNavigation = MapPullUpNavigation.BuildingPromo(buildingId)
            )
        }
    }

    private fun performMapPullUpRealtyNavigationIfNeeded(realtyId: Int) {
        // Same rule for realties, compared against selectedRealtyId.
        if (mainMap.selectedRealtyId == null || realtyId != mainMap.selectedRealtyId) {
            performMapPullUpNavigation(
                mapPullUpNavigation = MapPullUpNavigation.Realty(realtyId)
            )
        }
    }

    private fun performMapPullUpOSMHouseNavigationIfNeeded(
        osmId: Long,
        houseId: Long?,
        address: String?
    ) {
        if (mainMap.selectedOSMHouseId == null || osmId != mainMap.selectedOSMHouseId) {
            performMapPullUpNavigation(
                mapPullUpNavigation = MapPullUpNavigation.OSMHouse(
                    osmId = osmId,
                    houseId = houseId,
                    address = address
                )
            )
        }
    }

    private fun performMapPullUpGeoNavigationIfNeeded(geoId: Int) {
        // The geo comparison uses the highlighted geo object, which the geo subscription sets.
        if (mainMap.highlightedGeoObjectId == null || geoId != mainMap.highlightedGeoObjectId) {
            performMapPullUpNavigation(
                mapPullUpNavigation = MapPullUpNavigation.Geo(geoId)
            )
        }
    }

    private fun performMapPullUpNavigation(mapPullUpNavigation: MapPullUpNavigation) {
        // send on a conflated channel never suspends; an event the collector has not yet read is
        // replaced by the newer one.
        coroutineScope.launch {
            mapPullUpNavigationChannel.send(mapPullUpNavigation)
        }
    }

    private fun sendMapCameraTaskForBuildingPullUp(
        animated: Boolean = true,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        cameraBuildCompletion: ((MapCamera) -> Unit)? = null,
        cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?
    ) {
        // Each pull-up kind takes its own padding from the provider, so the target stays visible
        // above that pull-up; without a provider the padding is zero.
        val padding =
            mapCameraPaddingProvider?.mapPaddingForBuildingApartments ?: MapPadding.zero
        sendMapCameraTask(
            animated,
            padding,
            taskCompletion,
            cameraBuildCompletion,
            cameraFactoryBlock
        )
    }

    private fun sendMapCameraTaskForRealtyPullUp(
        animated: Boolean = true,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        cameraBuildCompletion: ((MapCamera) -> Unit)? = null,
        cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?
    ) {
        val padding = mapCameraPaddingProvider?.mapPaddingForRealty ?: MapPadding.zero
        sendMapCameraTask(
            animated,
            padding,
            taskCompletion,
            cameraBuildCompletion,
            cameraFactoryBlock
        )
    }

    private fun sendMapCameraTaskForOSMRealtiesPullUp(
        animated: Boolean = true,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        cameraBuildCompletion: ((MapCamera) -> Unit)? = null,
        cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?
    ) {
        val padding = mapCameraPaddingProvider?.mapPaddingForOSMRealties ?: MapPadding.zero
        sendMapCameraTask(
            animated,
            padding,
            taskCompletion,
            cameraBuildCompletion,
            cameraFactoryBlock
        )
    }

    private fun sendMapCameraTaskForGeoPullUp(
        animated: Boolean = true,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        cameraBuildCompletion: ((MapCamera) -> Unit)? = null,
        cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?
    ) {
        // Geo moves use the geo-apartments padding, including city moves and geo-filter updates.
        val padding = mapCameraPaddingProvider?.mapPaddingForGeoApartments ?: MapPadding.zero
        sendMapCameraTask(
            animated,
            padding,
            taskCompletion,
            cameraBuildCompletion,
            cameraFactoryBlock
        )
    }

    private fun sendMapCameraTask(
        animated: Boolean = true,
        padding: MapPadding,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        cameraBuildCompletion: ((MapCamera) -> Unit)? = null,
        cameraFactoryBlock: suspend (MapCameraFactory) -> MapCamera?
    ) {
        // The task carries a builder instead of a camera: the collector calls it with its map view
        // and a completion, and the camera factory is created from that view.
        val mapCameraTask = MapCameraTask(
            animated,
            { mapView, completion ->
                val cameraFactory = mainMap.getCameraFactory(mapView)
                mainCoroutineScope.launch {
                    // The factory's padding is replaced by the pull-up padding. A null camera
                    // returns early, so neither completion nor cameraBuildCompletion is called.
                    val mapCamera = cameraFactoryBlock(cameraFactory)
                        ?.copy(padding = padding)
                        ?: return@launch
                    completion(mapCamera)
                    // completion runs before cameraBuildCompletion, so the camera is applied to
                    // the view before the padded camera is saved.
                    cameraBuildCompletion?.invoke(mapCamera)
                }
            },
            taskCompletion
        )
        // The flow keeps one task and drops the oldest on overflow, so tryEmit never suspends or
        // fails; a newer task replaces one not yet collected, and a late subscriber receives only
        // the latest.
        mapCameraTaskChannel.tryEmit(mapCameraTask)
    }

    private fun sendMapCameraTask(
        animated: Boolean,
        taskCompletion: ((MapCameraTask.AnimationState) -> Unit)? = null,
        mapCamera: MapCamera
    ) {
        // This overload takes a ready camera, as used for the saved selected-object camera and the
        // initial camera; padding is whatever that camera already has.
        val mapCameraTask = MapCameraTask.create(
            animated,
            mapCamera,
            taskCompletion
        )
        mapCameraTaskChannel.tryEmit(mapCameraTask)
    }

    private fun MapCameraFactory.buildMapCameraForGeoFilter(
        geoFilterResult: MapGeoFilterResult,
        shouldChangeZoom: Boolean
    ): MapCamera {
        return when {
            // With zoom, the area's geometry is preferred and the geo object is the fallback;
            // without zoom, only the center moves.
            shouldChangeZoom -> {
                geoFilterResult.geoObjectGeometry?.let(::cameraForGeoObjectGeometry)
                    ?: cameraForGeoObject(geoFilterResult.geoObject)
            }
            else -> {
                cameraForGeoObjectWithoutZoom(geoFilterResult.geoObject)
            }
        }
    }

    private suspend fun MapCameraFactory.buildMapCameraForVisibleOSMHouse(osmId: Long): MapCamera? {
        // Layers for both product environments and both offer types are searched, so one call
        // finds the house whichever layer set is shown; the result is null if no matching feature
        // is visible.
        return cameraForVisibleFeatureInLayerWithoutZoom(
            layers = listOf(
                // LUN
                JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D,
                JalvomexMapLayerIdentifier.LUN_HOUSE_RENT_3D,
                // JALVOMEX
                JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D,
                JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_RENT_3D,
            ),
            filter = OsmIdCameraExpression(osmId)
        )
    }

    private suspend fun MapCameraFactory.buildMapCameraForVisibleRealty(realtyId: Int): MapCamera? {
        // Sale and rent marker layers are both searched, independent of the current offer type.
        return cameraForVisibleFeatureInLayerWithoutZoom(
            layers = listOf(
                JalvomexMapLayerIdentifier.MARKER_SALE_REALTY,
                JalvomexMapLayerIdentifier.MARKER_RENT_REALTY,
            ),
            filter = RealtyIdCameraExpression(realtyId)
        )
    }

    private suspend fun MapCameraFactory.buildMapCameraForBuildingGeometry(buildingId: Int): MapCamera? {
        // Returns null if the building has no geo record or has neither geometry nor coordinates.
        val geo = geoRepository.getBuildingGeo(buildingId) ?: return null
        val geoJsonGeometry = geo.geometry
        val coordinatesLngLat = geo.coordinates

        // The geometry outline is preferred; point coordinates are used only when there is no
        // geometry.
        return when {
            geoJsonGeometry != null -> {
                cameraForBuildingGeometry(geoJsonGeometry)
            }
            coordinatesLngLat != null -> {
                cameraForBuildingCoordinates(coordinatesLngLat)
            }
            else -> null
        }
    }

    private fun saveSelectedMapObjectCamera(mapCamera: MapCamera) {
        // Holds the padded camera from the last object or geo move that passed this callback.
        selectedMapObjectCamera = mapCamera
    }

    private suspend fun hideMapObjectSnackbar() {
        // Suspends only if the conflated channel is closed; otherwise the previous unread event is
        // replaced.
        hideMapObjectSnackbarChannel.send(Unit)
    }

    private fun updateSelectedBuildingIdState(buildingId: Int?) {
        // The previous id is captured before overwriting, so the old 3D model can still be found
        // by its id.
        val oldBuildingId = mainMap.selectedBuildingId

        mainMap.selectedBuildingId = buildingId

        // Deselection removes the old model at once; the map state is cleared even when there was
        // no old id.
        if (buildingId == null) {
            removeBuilding3DModelFromMap(oldBuildingId)
        } else {
            coroutineScope.launch {
                runCatching {
                    // The not-null assertion sends a missing model to the failure branch, which
                    // only logs and leaves the current map model in place.
                    buildingRepository.getBuilding3DModel(buildingId)!!
                }.fold(
                    onSuccess = { model ->
                        mainCoroutineScope.launch {
                            // Re-selecting the same building skips removal and adds the model
                            // again; a different building first removes the old one.
                            if (buildingId != oldBuildingId) {
                                removeBuilding3DModelFromMap(oldBuildingId)
                            }
                            addBuilding3DModelOnMap(model)
                        }
                        logDebug("3D model updated successfully")
                    },
                    onFailure = { ex ->
                        logDebug("3D model update failed. $ex")
                    }
                )
            }
        }
    }

    private fun addBuilding3DModelOnMap(model: Building3DModel) {
        // The domain rotation value is stored as rotationY in the selection state.
        val selectedModel = SelectedBuilding3DModel(
            buildingId = model.buildingId,
            url = model.url,
            coordinates = model.coordinates,
            scale = model.scale,
            rotationY = model.rotation
        )

        // The model is registered in the style under an id derived from the building id, the same
        // id removal uses. Without a style, registration is skipped but the selection state is
        // still set.
        mainMap.mapboxStyle?.addModel(
            modelId = MainMapProject3DModelLayer.buildingModelId(model.buildingId),
            modelUrl = model.url
        )

        // Setting this after addModel means the selection state refers to a model the style
        // already knows.
        mainMap.selectedBuilding3DModel = selectedModel
    }

    private fun removeBuilding3DModelFromMap(buildingId: Int?) {
        // With a null id, only the selection state is cleared.
        if (buildingId != null) {
            mainMap.mapboxStyle?.removeModel(
                modelId = MainMapProject3DModelLayer.buildingModelId(buildingId)
            )
        }

        mainMap.selectedBuilding3DModel = null
    }

    private fun addPoi3dModels(style: MapboxStyle) {
        // POI models are loaded only with the debug dev-streets style and one product environment;
        // otherwise the style gets none.
        if (debugService.useDevStreetsMapStyle && appConfig.productEnv == ProductEnv.Lun) {
            coroutineScope.launch {
                runCatching {
                    geoRepository.getPoi3dModels()
                }.fold(
                    onSuccess = { models ->
                        models?.forEach { model ->
                            withContext(Dispatchers.Main) {
                                // Each model is added on the main dispatcher; a null list adds
                                // nothing, and a failed load is only logged.
                                style.addModel(
                                    modelId = model.id,
                                    modelUrl = model.url
                                )
                            }
                        }
                    },
                    onFailure = { ex ->
                        logError("Failed to load 3d poi models: $ex")
                    }
                )
            }
        }
    }
}
