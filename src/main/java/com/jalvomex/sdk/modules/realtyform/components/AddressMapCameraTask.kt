/*
 * Supplies the camera for an address point: given a map view, it asks the location controller to
 * build a camera around the coordinates with no building geometry and passes it to the completion
 * callback.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class AddressMapCameraTask(
    private val locationController: RealtyFormLocationController,
    private val coordinates: LngLatDefinable
) : (MapboxMapView, (MapCamera) -> Unit) -> Unit {

    /**
     * The camera's pitch is replaced with the controller's mapCameraPitch through copy, and
     * completion is called once, synchronously, inside invoke.
     */
    override fun invoke(
        mapView: MapboxMapView,
        completion: (copy: MapCamera) -> Unit
    ) {
        // Set address camera position
        completion(
            locationController.buildMapCamera(
                mapboxCameraBuilder = mapView,
                buildingGeo = null,
                coordinates = coordinates
            ).copy(pitch = locationController.mapCameraPitch)
        )
    }

}
