/*
 * Hands the camera straight to saveSelectedMapObjectCamera and returns whatever it returns.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

internal fun MapSharedViewModelImpl.realtyClickCameraSaver(camera: MapCamera) =
    saveSelectedMapObjectCamera(camera)
