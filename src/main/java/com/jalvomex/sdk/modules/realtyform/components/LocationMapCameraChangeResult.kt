/*
 * Applies a coordinate change to a map view by running the location controller's coordinate-change
 * handling for the stored coordinates and returning its loading state.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import kotlinx.coroutines.withContext
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class LocationMapCameraChangeResult(
    private val locationController: RealtyFormLocationController,
    private val coordinates: LngLatDefinable
) : RealtyFormMapCameraChangeResult() {

    /**
     * withContext moves the work onto the main scope's context and suspends until it finishes.
     */
    override suspend fun performMapViewTask(
        mapView: MapboxMapView
    ): DataLoadingState<Unit> = withContext(locationController.mainCoroutineScope.coroutineContext) {
        // performMapCoordinatesChange returns a function, which is then called with the map view.
        locationController.performMapCoordinatesChange(coordinates)(mapView)
    }

}
