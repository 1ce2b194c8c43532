/*
 * Maps sections to display groups and turns a flat section list into ordered groups. Each section
 * is tagged with its group and input index, bucketed by group, and sorted within each bucket by
 * FilterSectionWithGroupComparator. The buckets are then ordered by group ordinal.
 */
@file:JvmName("FilterSectionKt")

package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.option.ExternalFilter

internal fun FilterSection.getGroup(): FilterSection.Group {
	return when(this) {
		is FilterSection.Location -> FilterSection.Group.LOCATION
		is FilterSection.ObjectOfferType -> FilterSection.Group.OBJECT_OFFER_TYPE
		is FilterSection.SellerType -> FilterSection.Group.SELLER_TYPE
		is FilterSection.Area,
		is FilterSection.KitchenArea,
		is FilterSection.LivingArea,
		is FilterSection.PriceForRent,
		is FilterSection.PriceForSale -> FilterSection.Group.PRIMARY_FILTERS
		is FilterSection.BuildingClass,
		is FilterSection.Developers,
		is FilterSection.ReadyState -> FilterSection.Group.SECONDARY_FILTERS
		is FilterSection.External -> filter.tag.getGroup()
	}
}

/**
 * External sections take their group from the filter tag, and any tag not listed here falls into
 * SECONDARY_FILTERS.
 */
internal fun ExternalFilter.Tag.getGroup(): FilterSection.Group {
	return when(this) {
		ExternalFilter.Tag.PropertyType -> FilterSection.Group.PROPERTY_TYPE
		ExternalFilter.Tag.SaleOffer,
		ExternalFilter.Tag.UnitTypeNumber -> FilterSection.Group.PRIMARY_FILTERS
		else -> FilterSection.Group.SECONDARY_FILTERS
	}
}

internal fun List<FilterSection>.toFilterSectionGroups(): List<FilterSectionGroup> {
	// The index i feeds the fallback rank of other external filters. groupBy keeps keys in
	// first-seen order, which is why the final sort by ordinal is needed.
	return mapIndexed { i, section -> FilterSectionWithGroup(section, section.getGroup(), i) }
		.groupBy(FilterSectionWithGroup::group)
		.mapValues { (_, sections) ->
			sections.sortedWith(FilterSectionWithGroupComparator)
		}
		.map { (type, sections) ->
			FilterSectionGroup(type, sections.map { it.section })
		}
		.sortedBy { it.type.ordinal }
}
