/*
 * Serves as a (MapCamera) -> Unit callback that forwards each camera to the shared view model as
 * the selected map object camera.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapCamera

/**
 * Сохраняет камеру выбранного объекта карты.
 */
internal class SearchResultCameraSaver(
    private val viewModel: MapSharedViewModelImpl
) : (MapCamera) -> Unit {

    override operator fun invoke(camera: MapCamera) = viewModel.saveSelectedMapObjectCamera(camera)

}
