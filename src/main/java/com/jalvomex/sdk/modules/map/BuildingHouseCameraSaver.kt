/*
 * Wraps camera saving as a (MapCamera) -> Unit function, so each camera passed to it is stored as
 * the selected map object camera in the shared view model.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

/**
 * Сохраняет камеру выбранного объекта карты.
 */
internal class BuildingHouseCameraSaver(
    private val viewModel: MapSharedViewModelImpl
) : (MapCamera) -> Unit {

    override operator fun invoke(camera: MapCamera) {
        viewModel.saveSelectedMapObjectCamera(camera)
    }
}
