/*
 * Runs as a camera animation callback: when the animation reaches its end, it pushes the stored
 * coordinates into the location controller's coordinate-change channel.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.sdk.modules.common.model.MapCameraTask
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class AddressMapCameraEndHandler(
    private val locationController: RealtyFormLocationController,
    private val coordinates: LngLatDefinable
) : (MapCameraTask.AnimationState) -> Unit {

    override fun invoke(
        state: MapCameraTask.AnimationState
    ) {
        // Other animation states are ignored, and trySend never suspends, so a full or closed
        // channel drops the coordinates.
        if (state == MapCameraTask.AnimationState.END) {
            locationController.mapCoordinatesChangeChannel.trySend(coordinates)
        }
    }

}
