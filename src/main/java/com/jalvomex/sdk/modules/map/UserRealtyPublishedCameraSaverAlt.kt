package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

/** Same behaviour as [userRealtyPublishedCameraSaver]. */
internal fun MapSharedViewModelImpl.userRealtyPublishedCameraSaverAlt(camera: MapCamera) =
    saveSelectedMapObjectCamera(camera)
