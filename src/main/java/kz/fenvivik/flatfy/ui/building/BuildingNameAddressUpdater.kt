/*
 * Sets the subtitle of a building's name-and-address text. The address is shown only when it
 * differs from the actual name, and it is prefixed by the geo object's name when an id is given
 * and loads.
 */
package kz.fenvivik.flatfy.ui.building

import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText

internal suspend fun BuildingViewModel.updateBuildingNameAddress(
    geoObjectId: Int?,
    buildingAddress: String?,
    actualName: String?,
    buildingNameAndAddress: TwoValueText,
) {
    if (geoObjectId == null) {
        buildingNameAndAddress.setSubtitle(
            buildingAddress.takeIf { it != actualName }
        )
        return
    }

    // Falls back to the address alone when the geo object can't be loaded
    kotlin.runCatching {
        geoRepository.getGeoObject(geoObjectId)
    }.onSuccess { geoObject ->
        buildingNameAndAddress.setSubtitle(
            listOfNotNull(
                geoObject.name,
                buildingAddress.takeIf { it != actualName }
            ).joinToString(separator = " • ")
        )
    }.onFailure {
        buildingNameAndAddress.setSubtitle(
            buildingAddress.takeIf { it != actualName }
        )
    }
}
