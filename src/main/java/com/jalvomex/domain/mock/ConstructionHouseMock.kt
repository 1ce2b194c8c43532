/*
 * Defines a single ConstructionHouse sample that reuses ImageMock.buildingImage and a
 * BaseConstructionQueue with id 1.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.construction.queue.BaseConstructionQueue
import com.jalvomex.domain.model.developer.DeveloperOffer

/**
 * The sample uses construction status CONSTRUCTION and offer AVAILABLE, and its integer arguments
 * map to constructor slots by position only.
 */
object ConstructionHouseMock {
    /**
     * Arguments are positional, so their order must match the constructor; only
     * hasConstructionPoints is named.
     */
    val house = ConstructionHouse(
        1,
        "ул. Михаила Асатиани, 6",
        BaseConstructionQueue(1, "очередь 1"),
        ImageMock.buildingImage, ConstructionStatus.CONSTRUCTION,
        DeveloperOffer.AVAILABLE,
        2024,
        1,
        2020,
        1,
        25,
        25,
        hasConstructionPoints = true
    )
}
