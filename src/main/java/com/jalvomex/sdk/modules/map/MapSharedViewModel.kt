/*
 * Declares, with every member abstract, what the main map screen can observe and call on its
 * shared view model. Observable state comes as flows (offer type, filters count, pull-up
 * navigation, geo object, camera tasks, loading state) plus plain snapshot properties, while the
 * methods take user actions such as clicks, camera moves and style toggles. The only setup and
 * teardown hooks declared are initializeMapStyle, initializeMapView and deinitialize, and the
 * contract itself fixes no call order.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.search.SearchResult
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import ua.obnodex.turfkmp.core.LngLatDefinable

abstract class MapSharedViewModel {

    /**
     * A StateFlow, so a new collector receives the current offer type at once; setObjectOfferType
     * is the matching setter.
     */
    abstract fun getObjectOfferType(): StateFlow<ObjectOfferType>

    abstract fun getAvailableObjectOfferTypes(): List<ObjectOfferType>

    abstract val selectedProjectId: Int?

    abstract val appliedFiltersCount: Flow<Int>

    abstract val mapPullUpNavigation: Flow<MapPullUpNavigation>

    abstract val geoObject: Flow<GeoObject?>

    abstract val hideMapObjectSnackbarEvent: Flow<Unit>

    /**
     * Camera tasks come as a SharedFlow rather than a StateFlow, so no current value has to exist.
     */
    abstract val mapCameraChanges: SharedFlow<MapCameraTask>

    abstract val isRentListingAvailable: Boolean

    abstract val favoriteBuildingsIds: List<Int>

    abstract val mapStyleType: MapStyleType

    abstract fun getMapStyleUrl(): String?

    abstract val isMapObjectSelected: Boolean

    abstract val isMapGeoObjectSelected: Boolean

    abstract val isMapDataLoaded: Boolean

    abstract val mapDataLoadingState: StateFlow<DataLoadingState<Unit>>

    abstract fun setObjectOfferType(objectOfferType: ObjectOfferType)

    abstract fun sendPitchAnalyticsEvent(pitch: Int)

    abstract fun handleUserLocationClick()

    abstract fun moveMapCameraToSelectedMapObject()

    abstract fun toggleMapStyleType()

    abstract fun saveMapCamera(mapCamera: MapCamera)

    /**
     * Non-suspending, so results are signalled through completion rather than on return.
     */
    abstract fun handleUserRealtyPublished(
        realtyId: Int,
        buildingId: Int?,
        coordinates: LngLatDefinable?,
        completion: () -> Unit
    )

    abstract fun handleMapSearchResultClick(result: SearchResult)

    abstract fun handleViewAppearing()

    abstract fun initializeMapStyle(mapStyle: MapboxStyle, resources: JalvomexMapResources)

    /**
     * The padding provider is nullable, so implementations must cope with a view that has none.
     */
    abstract fun initializeMapView(
        mapView: MapboxMapView,
        mapCameraPaddingProvider: MainMapCameraPaddingProvider?
    )

    abstract fun deinitialize()

    /**
     * Interaction outcomes go back through handleInteraction instead of a return value.
     */
    abstract fun handleMapClick(
        point: MapPoint,
        mapView: MapboxMapView,
        handleInteraction: (JalvomexMapInteractionType) -> Unit
    )

    abstract fun handleMapApartmentsClosed()

    abstract fun moveMapCameraToCity(cityId: Int)

    abstract fun moveMapCameraToBuilding(buildingId: Int)

    abstract fun reloadMap()
}
