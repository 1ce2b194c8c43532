/*
 * Shows one building on a map. The building id is read from saved state when the view model is
 * built. The view first gets a style URL made from the light style and the current country's
 * domain. Once the style loads, it asks the interaction router for the building's polygon and
 * camera. When a matching result arrives, the polygon is added to the style and the camera is
 * moved. The result handler is kept so it can be disposed when the view model is cleared.
 */
package kz.fenvivik.flatfy.ui.building.map

import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.ResultListenerHandler
import com.jalvomex.domain.model.building.BuildingPolygon
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyle
import com.jalvomex.sdk.map.jalvomex.extensions.JalvomexSnapshotHelper
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.MbxAndroidStyle
import com.jalvomex.sdk.repository.GeoRepository
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter

@HiltViewModel
class BuildingMapViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapInteractionRouter: MapInteractionRouter,
    private val geoRepository: GeoRepository,
    private val jalvomexMapSDK: MapboxSDK,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once at construction, so a missing key fails as soon as the view model is created, not
     * later on the map.
     */
    private val buildingId: Int = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalStateException("Building ID cannot be null")

    override fun sendViewEvent() {}

    private var buildingPolygonAndCameraListener: ResultListenerHandler? = null

    fun getMapStyleUrl(): String {
        val mapStyle = JalvomexMapStyle.LIGHT

        // A country must already be chosen; if the country or its domain is null, this throws
        // instead of returning a URL.
        val domain = geoRepository.getCountry().value?.domain
            ?: throw IllegalStateException("How do you access map without choosing country?")

        return mapStyle.getUrl(domain)
    }

    fun handleStyleLoaded(
        mapView: MapView,
        style: Style,
        mapResources: JalvomexMapResources,
    ) {
        // The returned handler is stored so onCleared can dispose it. Results of any other type
        // are ignored by the callback.
        buildingPolygonAndCameraListener = mapInteractionRouter.requestBuildingPolygonAndCamera(
            buildingId
        ) { result ->
            if (result is MapInteractionRouter.GetBuildingPolygonAndCamera.BuildingPolygonAndCamera) {
                // The polygon is added first and the camera set second, both on the same loaded
                // style and view.
                addBuildingPolygon(
                    mapView,
                    style,
                    result.polygon,
                    mapResources
                )
                setCamera(
                    mapView,
                    result.camera
                )
            }
        }
    }

    private fun addBuildingPolygon(
        mapView: MapView,
        style: Style,
        buildingPolygon: BuildingPolygon,
        mapResources: JalvomexMapResources,
    ) {
        mapView.color(R.color.primary)
        mapView.color(R.color.dark_orange)

        // The country domain is read again here and throws if it has become null since the style
        // URL was built.
        JalvomexSnapshotHelper.setupMapStyle(
            mapboxStyle = MbxAndroidStyle(style),
            buildingPolygon = buildingPolygon,
            resources = mapResources,
            domain = geoRepository.getCountry().value?.domain ?: throw IllegalStateException(),
            mapboxSDK = jalvomexMapSDK
        )
    }

    private fun setCamera(mapView: MapView, camera: MapCamera) {
        // Converts the domain camera into Mapbox camera options and applies them at once, with no
        // animation.
        mapView.getMapboxMap().setCamera(camera.toCameraOptions())
    }

    override fun exit() {
        mainRouter.exit()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the handler stops the polygon-and-camera callback from running after the view
        // model is cleared.
        buildingPolygonAndCameraListener?.dispose()
    }

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }
}
