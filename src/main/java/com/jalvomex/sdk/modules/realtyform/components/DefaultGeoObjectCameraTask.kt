/*
 * Builds a default camera for a geo object and queues it as a camera task on the location
 * controller's channel, animated or not as requested.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.modules.common.model.MapCameraTask

internal class DefaultGeoObjectCameraTask(
    private val geoObject: GeoObject,
    private val locationController: RealtyFormLocationController,
    private val animated: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Set default camera position
        val mapCamera = MapCamera(
            center = geoObject.coordinates,
            pitch = locationController.mapCameraPitch,
            zoom = when (geoObject.category) {
                // Regions get a fixed zoom of 7.0 instead of the shared per-category value; every
                // other category uses MapCamera.zoomForGeoCategory.
                GeoObject.Category.REGION -> 7.0
                else -> MapCamera.zoomForGeoCategory(geoObject.category)
            }
        )
        // send suspends until the channel accepts the task.
        locationController.mapCameraTaskChannel.send(
            MapCameraTask.create(
                animated = animated,
                camera = mapCamera
            )
        )
    }

}
