/*
 * Map-screen view model that wraps a shared map model built by a factory, republishes that model's
 * flows, and forwards map view, style, click, camera and deep-link calls to it after wrapping the
 * Mapbox objects in SDK adapters. Two coroutines started at construction collect the shared
 * model's pull-up navigation and snackbar-hide events. They turn those events into router commands
 * on MainRouter. A local flag records whether a pull-up is open and is combined with the shared
 * selection state. The shared model is deinitialized when this view model is cleared.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.view.SoundEffectConstants
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.string
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.extensions.toMapCamera
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.img
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import ua.obnodex.turfkmp.core.LngLatDefinable
import javax.inject.Inject

@HiltViewModel
class MapViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val geoRepository: GeoRepository,
    private val appFeaturesService: AppFeaturesService,
    mapAnalytics: MapAnalytics,
    sharedViewModelFactory: SharedViewModelFactory
) : BaseViewModel() {

    /**
     * Set to true after any navigated pull-up except Hide and BuildingPromo, and reset only by
     * handleMapPullUpClosed, so hiding through the router leaves it unchanged.
     */
    private var isMapPullUpOpened = false

    /**
     * Created once per view model instance; it is internal so code in the same module can reach it
     * directly, and it is deinitialized in onCleared.
     */
    internal val sharedViewModel = sharedViewModelFactory.createMapViewModel(
        mapAnalytics = mapAnalytics
    )

    /**
     * A getter rather than a stored value, so getMapStyleImg reflects the style after each toggle.
     */
    private val mapStyle: MapStyleType get() = sharedViewModel.mapStyleType

    /**
     * Re-queries the URL on every country emission and ignores the country value itself; emissions
     * where the shared model returns null are dropped.
     */
    val mapStyleUrl = geoRepository.country.mapNotNull {
        sharedViewModel.getMapStyleUrl()
    }

    val filterAppliedCount = sharedViewModel.appliedFiltersCount

    val mapCameraChanges = sharedViewModel.mapCameraChanges

    private val currentGeoObject = sharedViewModel.geoObject
    /**
     * Skips emissions where the geo object or its name is null, so the last non-null city name
     * stays shown.
     */
    val cityName = currentGeoObject.mapNotNull {
        it?.name
    }

    val mapLoadingState = sharedViewModel.mapDataLoadingState

    val selectedOfferType = sharedViewModel.getObjectOfferType()

    /**
     * Each collector gets its own coroutine because collect suspends until the scope is cancelled
     * when the view model is cleared.
     */
    init {
        viewModelScope.launch { subscribeToMapPullUpNavigation() }
        viewModelScope.launch { subscribeToMapObjectSnackbarHideEvents() }
    }

    fun getMapStyleImg() = mapStyle.img()

    /**
     * Something must be selected on the map and a pull-up must be marked open; a selection with
     * the pull-up closed returns false.
     */
    fun isMapEntitySelected(): Boolean {
        return (
            sharedViewModel.isMapObjectSelected || sharedViewModel.isMapGeoObjectSelected
            ) &&
            isMapPullUpOpened
    }

    val selectedProjectId get() = sharedViewModel.selectedProjectId

    fun isOfferTypeVisible() = sharedViewModel.isRentListingAvailable

    override fun onCleared() {
        super.onCleared()

        sharedViewModel.deinitialize()
    }

    private suspend fun subscribeToMapPullUpNavigation() {
        // The else-if chain runs at most one branch per emission, and every branch replaces the
        // current pull-up through the router.
        sharedViewModel.mapPullUpNavigation.collect { screen ->
            // On open Geo pull-up
            if (screen is MapPullUpNavigation.Geo) {
                openGeoMapPullUp(screen.geoId)
            } else

                // On open Building pull-up
                if (screen is MapPullUpNavigation.BuildingApartments) {
                    openBuildingMapPullUp(screen.buildingId)
                } else

                    // On open secondary market pull-up
                    if (screen is MapPullUpNavigation.Realty) {
                        openSecondaryMarketApartment(
                            ApartmentId(screen.realtyId, ApartmentType.SECONDARY_MARKET)
                        )
                    } else

                        // On hide bottom sheet
                        if (screen is MapPullUpNavigation.Hide) {
                            hideMapPullUp()
                        } else

                            if (screen is MapPullUpNavigation.OSMHouse) {
                                openOsmMapPullUp(screen.osmId, screen.houseId, screen.address)
                            } else

                                if (screen is MapPullUpNavigation.BuildingPromo) {
                                    // If the promo URL or its string is null, nothing opens, and
                                    // the check below still leaves the flag untouched for this
                                    // type.
                                    appFeaturesService.projectPromoExternalUrl
                                        ?.string
                                        ?.let {
                                            openExternalLinkPullUp(it)
                                        }
                                }

            // Runs after the branch for every other type, so the flag is set even when the router
            // call above did nothing visible.
            if (screen !is MapPullUpNavigation.Hide && screen !is MapPullUpNavigation.BuildingPromo) {
                isMapPullUpOpened = true
                mapPullUpRouter.handlePullUpOpened()
            }
        }
    }

    private suspend fun subscribeToMapObjectSnackbarHideEvents() {
        // Every hide event closes the pull-up through the router only; isMapPullUpOpened keeps its
        // value until handleMapPullUpClosed.
        sharedViewModel.hideMapObjectSnackbarEvent.collect {
            hideMapPullUp()
        }
    }

    /**
     * Loading is asynchronous, and the style is handed to the shared model only inside the
     * callback, once Mapbox reports it loaded.
     */
    fun loadMapStyle(mapView: MapView, mapStyleUrl: String) {
        mapView.mapboxMap.loadStyle(mapStyleUrl) { style ->
            initializeMapStyle(style, mapView.getMapResources())
        }
    }

    /**
     * A new padding provider and adapter are created on each call, wrapping the given Mapbox view.
     */
    fun initializeMapView(mapView: MapView) {
        sharedViewModel.initializeMapView(
            mapView = MbxAndroidMapView(mapView),
            mapCameraPaddingProvider = MainMapCameraPaddingProviderImpl()
        )
    }

    private fun initializeMapStyle(style: Style, resources: JalvomexMapResources) {
        // Exceptions from style setup are caught here so the style-loaded callback cannot crash;
        // only the message is logged, not the stack trace.
        runCatching {
            sharedViewModel.initializeMapStyle(
                mapStyle = MbxAndroidStyle(style),
                resources = resources
            )
        }.onFailure {
            logError("Failed to initializeMapStyle: ${it.message}")
        }
    }

    fun handleOnMapClicked(mapPoint: MapPoint, mapView: com.mapbox.maps.MapView) {
        // The click-sound lambda is passed to the shared model, which decides whether to invoke
        // it.
        sharedViewModel.handleMapClick(mapPoint, MbxAndroidMapView(mapView)) {
            mapView.playSoundEffect(SoundEffectConstants.CLICK)
        }
    }

    fun handleMapSearchResultClick(result: BuildingSearchResult) {
        sharedViewModel.handleMapSearchResultClick(result)
    }

    fun handleUserRealtyPublished(
        realtyId: Int,
        buildingId: Int?,
        coordinates: LngLatDefinable?,
        completion: () -> Unit
    ) {
        sharedViewModel.handleUserRealtyPublished(realtyId, buildingId, coordinates, completion)
    }

    fun handleMapPullUpClosed() {
        // The local flag is cleared before the shared model is told, so isMapEntitySelected
        // returns false from this point on.
        isMapPullUpOpened = false
        sharedViewModel.handleMapApartmentsClosed()
    }

    fun moveMapCameraToSelectedMapObject() {
        sharedViewModel.moveMapCameraToSelectedMapObject()
    }

    fun moveMapCameraToCity(cityId: Int) {
        sharedViewModel.moveMapCameraToCity(cityId)
    }

    fun moveMapCameraToBuilding(buildingId: Int) {
        sharedViewModel.moveMapCameraToBuilding(buildingId)
    }

    fun toggleMapStyle(mapView: MapView) {
        // Toggling first makes getMapStyleUrl return the new style's URL; if that is null, the
        // function returns and the previous style stays loaded.
        sharedViewModel.toggleMapStyleType()
        loadMapStyle(mapView, sharedViewModel.getMapStyleUrl() ?: return)
    }

    fun handleOfferTypeChecked(objectOfferType: ObjectOfferType) {
        // A failure is logged with a fixed message only, and the selection is left to whatever
        // state the shared model kept.
        runCatching {
            sharedViewModel.setObjectOfferType(objectOfferType)
        }.onFailure {
            logError("Failed to change OfferType on map")
        }
    }

    fun sendCurrentLocationTapAnalytics() {
        sharedViewModel.handleUserLocationClick()
    }

    fun saveMapCamera(mapboxMap: MapboxMap) {
        // Takes a snapshot of the current camera and converts it to the SDK camera model before
        // saving.
        val cameraState = mapboxMap.cameraState
        sharedViewModel.saveMapCamera(cameraState.toMapCamera())
    }

    fun retryInitializingMap() {
        sharedViewModel.reloadMap()
    }

    fun handleDeepLinkAction(cameraAction: DeepLinkNavigation.Map.CameraAction) {
        when (cameraAction) {
            is DeepLinkNavigation.Map.BuildingCamera -> {
                // The building pull-up is opened directly here rather than through the navigation
                // flow, so isMapPullUpOpened is not set by this path.
                moveMapCameraToBuilding(cameraAction.buildingId)
                openBuildingMapPullUp(cameraAction.buildingId)
            }
            is DeepLinkNavigation.Map.CityCamera -> {
                // A city link only moves the camera and opens no pull-up.
                moveMapCameraToCity(cameraAction.cityId)
            }
        }
    }

    fun openLocationDeniedScreen() {
        mainRouter.runCommands(Forward(Screens.locationDenied))
    }

    // region Map pull-up

    private fun hideMapPullUp() {
        mainRouter.hideMapPullUp()
    }

    fun minimizePullUp() {
        mainRouter.runCommands(MainRouter.MinimizeMapPullUp)
    }

    /**
     * BackTo(null) returns the chain to its root before Forward, so opening a new pull-up replaces
     * the previous one instead of stacking.
     */
    private fun openGeoMapPullUp(geoId: Int) {
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.MapPullUp.geo(geoId))
        )
    }

    private fun openBuildingMapPullUp(
        buildingId: Int,
        building: Building? = null
    ) {
        // The optional building is passed straight to the screen; the calls in this class leave it
        // null.
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.MapPullUp.building(buildingId, building))
        )
    }

    private fun openSecondaryMarketApartment(apartmentId: ApartmentId) {
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.MapPullUp.apartment(apartmentId))
        )
    }

    private fun openOsmMapPullUp(
        osmId: Long,
        houseId: Long?,
        address: String?
    ) {
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.MapPullUp.osm(osmId, houseId, address))
        )
    }

    /**
     * The promo link opens as a web screen with the same back-to-root step as the map pull-ups.
     */
    private fun openExternalLinkPullUp(link: String) {
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.web(link))
        )
    }

    // endregion

    fun openFilterScreen() {
        // Without BackTo, the filter screen is pushed on top of whatever is currently shown.
        mainRouter.runCommands(Forward(Screens.Filter.main))
    }

    fun openSearchScreen() {
        mainRouter.runCommands(
            BackTo(null),
            Forward(Screens.search)
        )
    }

    fun openFeedback() {
        // Tags the feedback form with the map trigger and the map feedback type.
        mainRouter.runCommands(
            Forward(Screens.Feedback.form(UserFeedback.TriggerType.MAP, FeedbackType.MAP))
        )
    }

    override fun sendViewEvent() {
        // Screen-view reporting is delegated to the shared model's appearance handler.
        sharedViewModel.handleViewAppearing()
    }

    fun sendMapPitchAnalyticsEvent(pitch: Double) {
        // toInt truncates toward zero, so a pitch of 45.9 is reported as 45.
        sharedViewModel.sendPitchAnalyticsEvent(pitch.toInt())
    }

    companion object {
        /**
         * Zoom limits of 2 to 19, reachable by callers as MapViewModel.MAP_MIN_ZOOM and
         * MAP_MAX_ZOOM.
         */
        const val MAP_MIN_ZOOM = 2.0
        const val MAP_MAX_ZOOM = 19.0
    }
}
