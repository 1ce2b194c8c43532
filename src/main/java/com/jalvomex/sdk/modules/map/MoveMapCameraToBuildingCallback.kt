/*
 * Callback object that hands each MapCamera it receives to the view model's
 * saveSelectedMapObjectCamera.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

internal class MoveMapCameraToBuildingCallback(
    private val viewModel: MapSharedViewModelImpl
) : (MapCamera) -> Unit {

    override fun invoke(camera: MapCamera) {
        viewModel.saveSelectedMapObjectCamera(camera)
    }
}
