package com.jalvomex.domain.mock

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.locale.Locale

object BuildingMock {
    val building = Building(
        id = 834,
        minPrice = 10_000,
        energyEfficiency = DeveloperOffer.AVAILABLE,
        displayName = "ЖК Besagash",
        address = "Талгарский тракт, 3 км от ВОАД",
        isJalvomexFree = true,
        feature = null,
        images = List(10) { ImageMock.generateImage("building") } + ImageMock.buildingImage,
        developers = listOf(DeveloperMock.baseDeveloper),
        constructionObjects = emptyList(),
        contactPhones = listOf(
            BuildingContactPhone(
                phoneNumber = "+000 000 000 000",
                locale = Locale("uk-UA"),
                target = BuildingContactPhone.Target.CALL
            ),
            BuildingContactPhone(
                phoneNumber = "+000 000 000 001",
                locale = Locale("ka-GE"),
                target = BuildingContactPhone.Target.CALL
            )
        ),
        showBookButton = true,
        showMortgageCalculator = true,
        isAvailableBookWithoutCheck = true,
        releaseVersion = 1
    )
}
