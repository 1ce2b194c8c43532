package com.jalvomex.domain.mock

import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

/**
 * Three houses share floors, quarter and offer but differ in status and year, one per construction
 * status.
 */
object ApartmentHouseMock {
    val house1 = ApartmentHouse(
        id = 1L,
        displayName = "Дом 8",
        status = ConstructionStatus.CONSTRUCTION,
        offer = DeveloperOffer.AVAILABLE,
        numberOfFloors = 22,
        constructionYear = 2024,
        constructionQuarter = 4
    )

    /**
     * The longer display name exercises text that may not fit where a short name does.
     */
    val house2 = ApartmentHouse(
        id = 2L,
        displayName = "Длинное название дома 8",
        status = ConstructionStatus.IN_PROJECT,
        offer = DeveloperOffer.AVAILABLE,
        numberOfFloors = 22,
        constructionYear = 2025,
        constructionQuarter = 4
    )

    val house3 = ApartmentHouse(
        id = 3L,
        displayName = "Дом 7",
        status = ConstructionStatus.READY,
        offer = DeveloperOffer.AVAILABLE,
        numberOfFloors = 22,
        constructionYear = 2021,
        constructionQuarter = 4
    )
}
