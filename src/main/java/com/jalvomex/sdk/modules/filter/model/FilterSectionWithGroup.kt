/*
 * Wraps a section with its group and input index, and derives its rank inside the group lazily, on
 * first comparison.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.option.ExternalFilter

/**
 * [FilterSection] with additional data for sorting.
 */
internal class FilterSectionWithGroup(
	val section: FilterSection,
	val group: FilterSection.Group,
	val position: Int,
) {
	/**
	 * Lower ranks sort first. In PRIMARY_FILTERS, prices rank 1, unit type number 2, Area 3,
	 * LivingArea 4, KitchenArea 5 and sale offer 6.
	 */
	val groupOrdinal by lazy {
		when(section) {
			is FilterSection.Location -> 1
			is FilterSection.ObjectOfferType -> 1
			is FilterSection.SellerType -> 1
			is FilterSection.PriceForRent -> 1
			is FilterSection.PriceForSale -> 1
			is FilterSection.Area -> 3
			is FilterSection.KitchenArea -> 5
			is FilterSection.LivingArea -> 4
			is FilterSection.Developers -> 1
			is FilterSection.BuildingClass -> 3
			is FilterSection.External -> {
				// Other tags rank position + 4, so one at input index 2 gets 6. Equal ranks keep
				// input order, since sortedWith is stable.
				when(section.filter.tag) {
					ExternalFilter.Tag.PropertyType -> 1
					ExternalFilter.Tag.SaleOffer -> 6
					ExternalFilter.Tag.UnitTypeNumber -> 2
					else -> position + 4
				}
			}
			is FilterSection.ReadyState -> 2
		}
	}
}
