/*
 * Provides one fully populated Building sample, which ApartmentMock reads through
 * toApartmentBuilding.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.locale.Locale

object BuildingMock {
    /**
     * images holds ten generated building images followed by ImageMock.buildingImage, eleven in
     * all. The two phones differ only in number and locale, and both use the CALL target.
     * airflight is null even though isAirflightAvailable is true. The developers list holds
     * DeveloperMock.baseDeveloper.
     */
    val building = Building(
        id = 834,
        minPriceSqm = 10_000,
        developerOffer = DeveloperOffer.AVAILABLE,
        name = "ЖК Besagash",
        address = "Талгарский тракт, 3 км от ВОАД",
        isAirflightAvailable = true,
        airflight = null,
        images = List(10) { ImageMock.generateImage("building") } + ImageMock.buildingImage,
        developers = listOf(DeveloperMock.baseDeveloper),
        labels = emptyList(),
        phones = listOf(
            BuildingContactPhone(
                number = "+000 000 000 000",
                locale = Locale("uk-UA"),
                target = BuildingContactPhone.Target.CALL
            ),
            BuildingContactPhone(
                number = "+000 000 000 001",
                locale = Locale("ka-GE"),
                target = BuildingContactPhone.Target.CALL
            )
        ),
        isPriceVisible = true,
        isLeadFormAvailable = true,
        isLeadPhonesAvailable = true,
        geoObjectId = 1
    )
}
