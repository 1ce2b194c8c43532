/*
 * Runs the map behind the onboarding screens. It derives the map style URL from the current
 * country and caches one camera for the country and one for the city. It sends fly-to actions
 * through a replaying shared flow for the view to collect. setCameraForStep replays a cached
 * camera when one exists, or else computes a new one from the map view. A country change clears
 * the country camera, a change of the filter's city clears the city camera, and clearing the view
 * model deinitializes the onboarding map.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.extensions.toMapboxCoordinateBounds
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.map.MapAction
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep

@HiltViewModel
class MapOnBoardBgViewModel @Inject constructor(
    private val mapFactory: JalvomexMapFactory,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    private val onBoardRouter: OnBoardRouter,
) : BaseViewModel() {
    /**
     * Cached cameras. Null means the next visit to a matching step must build a fresh camera.
     */
    private var cityCamera: CameraOptions? = null
    private var countryCamera: CameraOptions? = null

    /**
     * onEach runs only while this flow or mapStyleUrl is being collected, so the country camera is
     * reset only while something collects them.
     */
    val country: Flow<Country?> = geoRepository.country.onEach {
        // A country change invalidates the cached country camera
        countryCamera = null
    }

    /**
     * Emits null while no country is known. Otherwise it emits the normal style for that country,
     * or the dev streets style when the debug service enables it.
     */
    val mapStyleUrl: Flow<String?> =
        country.map {
            it?.let {
                JalvomexMapStyleURLResolver.resolve(
                    productEnv = BuildConfig.PRODUCT_ENV,
                    country = it,
                    styleType = MapStyleType.NORMAL,
                    useDevStyle = debugService.useDevStreetsMapStyle,
                )
            }
        }

    private val onBoardMap: OnboardingMap = mapFactory.createOnboardingMap()

    /**
     * With replay = 1, the latest fly-to action is kept, so a collector that subscribes late still
     * receives the last camera.
     */
    private val _mapAction =
        MutableSharedFlow<MapAction>(replay = 1)
    val mapAction: SharedFlow<MapAction> = _mapAction.asSharedFlow()

    /**
     * Seeded from the city already in the filter, so a first emission of that same city does not
     * count as a change.
     */
    private var mainCityId: Int? = filterRepository.geoFilter.value?.geoObjectId

    /**
     * Emits true only when the filter's city differs from the one last seen, which records the new
     * id and drops the cached city camera. A null filter gives false. Example: if mainCityId is 5
     * and the filter moves to 7, this emits true and stores 7; a repeated 7 then gives false.
     */
    val shouldReloadCity = filterRepository.geoFilter.map {
        it?.let {
            val currentCityId = it.geoObjectId
            if (mainCityId == null || mainCityId != currentCityId) {
                mainCityId = currentCityId
                cityCamera = null
                return@map true
            }
            false
        } ?: false
    }

    init {
        // Passes each non-null locale to the onboarding map for as long as the view model lives.
        viewModelScope.launch {
            geoRepository.locale.collect {
                it?.let(onBoardMap::setLocale)
            }
        }
    }

    fun initializeStyle(style: Style, mapResources: JalvomexMapResources) {
        onBoardMap.initialize(
            mapboxStyle = MbxAndroidStyle(style),
            mapStyleType = MapStyleType.NORMAL,
            resources = mapResources,
        )
    }

    fun loadMapForCity(mapView: MapView) {
        // Falls back to the country's default city. With neither a filter nor a country, this
        // throws IllegalStateException to the caller before any coroutine starts.
        val geoObjectId = filterRepository.geoFilter.value?.geoObjectId
            ?: (geoRepository.country.value?.defaultCityId
                ?: error("Trying to set camera for city without country"))

        viewModelScope.launch {
            runCatching {
                geoRepository.getGeoObject(geoObjectId)
            }.onFailure {
                logError("Failed to set camera for city onboarding: $it")
            }.onSuccess {
                val androidMapView = MbxAndroidMapView(mapView)
                // The camera factory works from the actual map view, so the city framing is
                // computed for that view.
                val camera = onBoardMap.getCameraFactory(androidMapView).cameraForCity(it)
                cityCamera = camera.toCameraOptions()
                _mapAction.emit(MapAction.FlyTo(camera.toCameraOptions()))
            }
        }
    }

    fun getCameraForCountry(mapView: MapView, country: Country?) {
        country ?: return

        viewModelScope.launch {
            // Fits the country's bounding box into the map view, then replaces the pitch with the
            // default one.
            val mapCamera = mapView.mapboxMap.cameraForCoordinateBounds(
                country.configuration.boundingBox.toMapboxCoordinateBounds(),
            ).toBuilder()
                .pitch(MapCamera.Pitch.DEFAULT.value)
                .build()
            countryCamera = mapCamera
            // A new country framing makes any earlier city camera stale, so the LOCATION step will
            // reload the city.
            cityCamera = null
            _mapAction.emit(MapAction.FlyTo(mapCamera))
        }
    }

    /**
     * Cached cameras are re-sent with tryEmit, and missing ones are computed asynchronously.
     * PROJECTS reuses the city camera at zoom 11 and does nothing until a city camera exists.
     */
    fun setCameraForStep(mapView: MapView, step: OnBoardStep) {
        when (step) {
            OnBoardStep.LANGUAGE,
            OnBoardStep.COUNTRY,
            -> countryCamera?.let { _mapAction.tryEmit(MapAction.FlyTo(it)) }
                ?: getCameraForCountry(mapView, geoRepository.country.value)

            OnBoardStep.LOCATION -> cityCamera?.let { _mapAction.tryEmit(MapAction.FlyTo(it)) }
                ?: loadMapForCity(mapView)

            OnBoardStep.PROJECTS -> cityCamera?.let { camera ->
                val builder = camera.toBuilder()
                    .zoom(11.0)
                    .build()
                _mapAction.tryEmit(MapAction.FlyTo(builder))
            }

            else -> {}
        }
    }

    fun sendUserCoordinatesResult(coordinates: Point?) {
        // A null point is still sent as a successful result.
        onBoardRouter.sendResult("location_result", Result.success(coordinates))
    }

    override fun onCleared() {
        super.onCleared()
        onBoardMap.deinitialize()
    }

    companion object {
        const val LOADING_TIMEOUT = 3000L
        const val MAP_MIN_ZOOM = 4.0
        const val MAP_MAX_ZOOM = 17.0
    }
}
