package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.camera.MapCameraFactory

/**
 * Строит камеру для видимого дома OSM с указанным id.
 */
internal class BuildingHouseCameraProvider(
    private val viewModel: MapSharedViewModelImpl,
    private val houseId: Long
) {

    /**
     * Suspends while the view model builds a camera for the visible OSM house houseId.
     */
    suspend operator fun invoke(factory: MapCameraFactory) =
        viewModel.buildMapCameraForVisibleOSMHouse(
            factory, houseId
        )
}
