/*
 * Shows a single building or apartment on a map screen. At construction it reads the object's data
 * from saved state and the chosen country, then exposes the title, subtitle, image and map style
 * URL. Once the view reports that its style has loaded, handleStyleLoaded asks the map factory for
 * a ProjectMap or an ObjectMap and applies the camera that model computes. It then initializes the
 * model on the style. The applied camera is remembered in objectCamera, so centerCamera does
 * nothing until that first pass has run.
 */
package kz.fenvivik.flatfy.ui.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.domain.model.geo.HouseGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.extensions.toCameraOptionsBuilder
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.modules.building.map.ProjectMap
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.flyTo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.getMapResources

@HiltViewModel
class MapObjectViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    private val jalvomexMapFactory: JalvomexMapFactory,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, so the screen must be
     * opened with MAP_OBJECT_DATA_KEY set in its saved state, or construction fails.
     */
    private val objectMapData: MapObjectData = requireNotNull(savedStateHandle[MAP_OBJECT_DATA_KEY]) {
        "Apartment map data is null"
    }

    /**
     * Read once at construction, and checkNotNull throws IllegalStateException if no country has
     * been chosen; later changes to the country value are not seen here.
     */
    private val country = checkNotNull(geoRepository.country.value) {
        "How do you access map without choosing country?"
    }

    /**
     * Written only by setCamera and read by centerCamera; it stays null until handleStyleLoaded
     * reaches setCamera.
     */
    private var objectCamera: CameraOptions? = null

    val title: String = objectMapData.title
    val subtitle: String = objectMapData.subtitle
    val imgUrl: String? = objectMapData.imgUrl
    /**
     * Resolved once at construction from the build's product environment, the country and the
     * debug flag; it always uses the NORMAL style type.
     */
    val mapStyleUrl = JalvomexMapStyleURLResolver.resolve(
        productEnv = BuildConfig.PRODUCT_ENV,
        country = country,
        styleType = MapStyleType.NORMAL,
        useDevStyle = debugService.useDevStreetsMapStyle,
    )

    /**
     * Both branches build the model, set the camera and only then initialize the model on the
     * style; errors in the coroutine go to the base class handler.
     */
    fun handleStyleLoaded(mapView: MapView, style: Style) {
        viewModelScope.launch(handler) {
            val resources = mapView.getMapResources()
            when (val data = objectMapData) {
                is MapObjectData.Building -> {
                    // A failed geo request becomes null, so the building map is still built, with
                    // no geo and no coordinates passed to the camera.
                    val buildingGeo = runCatching { geoRepository.getBuildingGeo(data.buildingId) }.getOrNull()
                    val objectModel = initBuildingOnMap(data.buildingId)
                    val camera = objectModel.buildMapCamera(
                        MbxAndroidMapView(mapView),
                        buildingGeo,
                        buildingGeo?.coordinates
                    )
                    mapView.setCamera(camera)
                    val style = MbxAndroidStyle(style)
                    objectModel.initialize(style, MapStyleType.NORMAL, resources)
                }
                is MapObjectData.Apartment -> {
                    // Building geo is fetched only when the apartment belongs to a building;
                    // otherwise no houses are passed and only the apartment's own coordinates are
                    // used.
                    val objectModel = if (data.buildingId != null) {
                        val buildingGeo = runCatching { geoRepository.getBuildingGeo(data.buildingId) }.getOrNull()
                        initApartmentOnMap(
                            buildingId = data.buildingId,
                            realtyId = data.realtyId,
                            housesIds = data.housesIds,
                            osmHouseGuid = data.osmHouseId,
                            housesGeo = buildingGeo?.houses,
                            coordinates = data.coordinates
                        )
                    } else {
                        initApartmentOnMap(
                            buildingId = null,
                            realtyId = data.realtyId,
                            housesIds = data.housesIds,
                            osmHouseGuid = data.osmHouseId,
                            housesGeo = null,
                            coordinates = data.coordinates
                        )
                    }
                    // Unlike the building branch, no geo is passed here, so the camera is derived
                    // from the apartment's coordinates alone.
                    val camera = objectModel.buildMapCamera(
                        MbxAndroidMapView(mapView),
                        null,
                        data.coordinates
                    )
                    mapView.setCamera(camera)
                    val style = MbxAndroidStyle(style)
                    objectModel.initialize(style, MapStyleType.NORMAL, mapView.getMapResources())
                }
            }
        }
    }

    private fun initBuildingOnMap(buildingId: Int): ProjectMap {
        val locale = JalvomexApplication.sdkLocale
        val objectOfferType = filterRepository.objectOfferType.value
        return jalvomexMapFactory.createProjectMap(
            buildingId = buildingId,
            objectOfferType = objectOfferType,
            country = country,
            locale = locale
        )
    }

    private fun initApartmentOnMap(
        buildingId: Int?,
        realtyId: Int?,
        housesIds: List<Long>,
        osmHouseGuid: Long?,
        housesGeo: List<HouseGeo>?,
        coordinates: Coordinates
    ): ObjectMap {
        // The first id becomes the primary house; an empty list gives null.
        val houseId = housesIds.firstOrNull()
        // Keep only the object's houses; with no ids given, keep all of them
        val houses = housesGeo?.filter {
            // For example, housesIds [5] with geo houses 5 and 7 keeps only house 5, while null
            // housesGeo stays null.
            housesIds.isEmpty() || it.houseId in housesIds
        }
        val locale = JalvomexApplication.sdkLocale
        val objectOfferType = filterRepository.objectOfferType.value
        return jalvomexMapFactory.createObjectMap(
            buildingId = buildingId,
            realtyId = realtyId,
            osmHouseId = osmHouseGuid,
            houseId = houseId,
            objectOfferType = objectOfferType,
            housesGeo = houses,
            coordinates = coordinates,
            country = country,
            locale = locale
        )
    }

    /**
     * The model's camera is converted and its pitch is replaced with the building pitch; it is
     * stored before being applied without animation.
     */
    private fun MapView.setCamera(camera: MapCamera) {
        val cameraBuilder = camera.toCameraOptionsBuilder()
            .pitch(MapCamera.Pitch.BUILDING.value)
            .build()
        objectCamera = cameraBuilder
        mapboxMap.setCamera(cameraBuilder)
    }

    fun centerCamera(mapView: MapView) {
        // Animates back to the last applied camera, so the user can return to the object after
        // panning.
        objectCamera?.let { mapView.mapboxMap.flyTo(it) }
    }

    /**
     * Leaving the screen is delegated entirely to the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        /**
         * Key under which the object's MapObjectData must be placed in saved state before this
         * view model is created.
         */
        const val MAP_OBJECT_DATA_KEY = "map_object_data"
    }
}
