/*
 * Serves as a (MapCamera) -> Unit callback that stores each camera it receives as the selected map
 * object camera in the shared view model.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

/**
 * Сохраняет камеру выбранного объекта карты.
 */
internal class GeoFilterCameraSaver(
    private val viewModel: MapSharedViewModelImpl
) : (MapCamera) -> Unit {

    override operator fun invoke(camera: MapCamera) = viewModel.saveSelectedMapObjectCamera(camera)
}
