/*
 * Holds three fixed ApartmentHouse samples that share the AVAILABLE sales status and a floor count
 * of 22. They differ in construction status, end year and name length.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

object ApartmentHouseMock {
    /**
     * ApartmentMock.layoutApartment uses this as its first house variant.
     */
    val house1 = ApartmentHouse(
        id = 1L,
        name = "Дом 8",
        constructionStatus = ConstructionStatus.CONSTRUCTION,
        salesStatus = DeveloperOffer.AVAILABLE,
        floorCount = 22,
        endYear = 2024,
        endQuarter = 4
    )

    /**
     * This has the long name. It is the second house variant in ApartmentMock.layoutApartment.
     */
    val house2 = ApartmentHouse(
        id = 2L,
        name = "Длинное название дома 8",
        constructionStatus = ConstructionStatus.IN_PROJECT,
        salesStatus = DeveloperOffer.AVAILABLE,
        floorCount = 22,
        endYear = 2025,
        endQuarter = 4
    )

    /**
     * This is the READY house with the earliest end year. ApartmentMock.realtyApartment refers to
     * it.
     */
    val house3 = ApartmentHouse(
        id = 3L,
        name = "Дом 7",
        constructionStatus = ConstructionStatus.READY,
        salesStatus = DeveloperOffer.AVAILABLE,
        floorCount = 22,
        endYear = 2021,
        endQuarter = 4
    )
}
