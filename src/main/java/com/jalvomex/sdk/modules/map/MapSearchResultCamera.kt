package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.camera.MapCameraFactory

/** Камера по геометрии здания из результата поиска на карте. */
internal suspend fun MapSharedViewModelImpl.mapSearchResultCamera(
    factory: MapCameraFactory,
    buildingId: Int,
): MapCamera = buildMapCameraForBuildingGeometry(factory, buildingId)
