package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.camera.MapCameraFactory

/** Камера по видимому на карте дому OSM. */
internal suspend fun MapSharedViewModelImpl.osmHouseMapCamera(
    factory: MapCameraFactory,
    osmId: Long,
): MapCamera = buildMapCameraForVisibleOSMHouse(factory, osmId)
