/*
 * Forwards the camera unchanged to saveSelectedMapObjectCamera and returns its result.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

internal fun MapSharedViewModelImpl.osmHouseClickCameraSaver(camera: MapCamera) =
    saveSelectedMapObjectCamera(camera)
