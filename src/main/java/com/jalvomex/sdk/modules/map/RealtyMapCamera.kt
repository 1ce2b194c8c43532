package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.camera.MapCameraFactory

/** Камера по видимому на карте объекту недвижимости. */
internal suspend fun MapSharedViewModelImpl.realtyMapCamera(
    factory: MapCameraFactory,
    realtyId: Int,
): MapCamera = buildMapCameraForVisibleRealty(factory, realtyId)
