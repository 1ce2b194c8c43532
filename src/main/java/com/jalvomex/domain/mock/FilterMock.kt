/*
 * Describes one Filter sample with every criterion filled in: price and area bounds, one ready
 * state, two building classes, the primary market type, two developer ids and three external
 * filter groups.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.price.PriceType

object FilterMock {
    /**
     * externalFilters maps each tag to its options. SaleOffer is a tag without arguments, while
     * each Attribute tag carries its own name, giving two separate attribute groups. Every group
     * holds two options built from a pair of strings.
     */
    val filter = Filter(
        priceType = PriceType.FOR_ALL,
        minPrice = 20000,
        maxPrice = 100000,
        minArea = 10,
        maxArea = 50,
        readyState = listOf(ReadyStateOption.THIS_YEAR),
        buildingClass = listOf(BuildingClassOption.ELITE, BuildingClassOption.COMFORT),
        apartmentType = listOf(ApartmentType.PRIMARY_MARKET),
        developers = listOf(1, 2),
        externalFilters = mapOf(
            ExternalFilter.Tag.SaleOffer to listOf(
                ExternalFilter.Option("saleOfferTag1", "saleOfferTitle1"),
                ExternalFilter.Option("saleOfferTag2", "saleOfferTitle2")
            ),
            ExternalFilter.Tag.Attribute("attribute1") to listOf(
                ExternalFilter.Option("attribute1Tag1", "attribute1Title1"),
                ExternalFilter.Option("attribute1Tag2", "attribute1Title2")
            ),
            ExternalFilter.Tag.Attribute("attribute2") to listOf(
                ExternalFilter.Option("attribute2Tag1", "attribute2Title1"),
                ExternalFilter.Option("attribute2Tag2", "attribute2Title2")
            )
        )
    )
}
