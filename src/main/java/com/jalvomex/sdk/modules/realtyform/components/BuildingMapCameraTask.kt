/*
 * Supplies the camera framed on a building: given a map view, it builds a camera through the
 * location controller from the optional building geometry and the coordinates, then hands it to
 * the completion callback.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class BuildingMapCameraTask(
    private val locationController: RealtyFormLocationController,
    private val buildingGeo: BuildingGeo?,
    private val coordinates: LngLatDefinable
) : (MapboxMapView, (MapCamera) -> Unit) -> Unit {

    /**
     * When buildingGeo is null this produces the same camera as AddressMapCameraTask; either way
     * the pitch is overridden with mapCameraPitch and completion runs synchronously.
     */
    override fun invoke(
        mapView: MapboxMapView,
        completion: (copy: MapCamera) -> Unit
    ) {
        // Set building camera position
        completion(
            locationController.buildMapCamera(
                mapboxCameraBuilder = mapView,
                buildingGeo = buildingGeo,
                coordinates = coordinates
            ).copy(pitch = locationController.mapCameraPitch)
        )
    }

}
