/*
 * Camera step for a user's published realty: returns the factory's cameraForBuildingCoordinates
 * for the stored coordinates, which may be null.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.camera.MapCameraFactory
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class UserRealtyPublishedCameraBlock(
    private val coordinates: LngLatDefinable,
) : suspend (MapCameraFactory) -> MapCamera? {

    override suspend operator fun invoke(cameraFactory: MapCameraFactory): MapCamera? =
        cameraFactory.cameraForBuildingCoordinates(coordinates)
}
