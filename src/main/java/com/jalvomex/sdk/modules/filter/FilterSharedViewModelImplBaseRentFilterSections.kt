/*
 * Returns the fixed, ordered sections of the rent filter: location, offer type, rent price, three
 * area kinds and building class.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.sdk.modules.filter.model.FilterSection

internal fun createBaseRentFilterSections(): List<FilterSection> {
    return listOf(
        FilterSection.Location,
        FilterSection.ObjectOfferType,
        FilterSection.PriceForRent,
        FilterSection.Area,
        FilterSection.LivingArea,
        FilterSection.KitchenArea,
        FilterSection.BuildingClass,
    )
}
