/*
 * Lists the kinds of filter section. Most are singleton data objects, while External wraps an
 * ExternalFilter whose tag decides which group it lands in.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.option.ExternalFilter

/**
 * Defines possible set of filter sections (groups of properties) for displaying in filter.
 */
sealed class FilterSection {
	/**
	 * Filter section groups.
	 */
	enum class Group {
		/**
		 * Ordinals are used as sort keys, so reordering these constants changes the order in which
		 * groups are shown and compared.
		 */
		LOCATION,
		OBJECT_OFFER_TYPE,
		SELLER_TYPE,
		PROPERTY_TYPE,
		PRIMARY_FILTERS,
		FLOORS_FILTERS,
		SECONDARY_FILTERS
	}

	data object Location : FilterSection()
	data object ObjectOfferType : FilterSection()
	data object SellerType : FilterSection()
	data object PriceForSale : FilterSection()
	data object PriceForRent : FilterSection()
	data object Area : FilterSection()
	data object LivingArea : FilterSection()
	data object KitchenArea : FilterSection()
	data object Developers : FilterSection()
	data object BuildingClass : FilterSection()
	data class External(val filter: ExternalFilter) : FilterSection()
	data object ReadyState : FilterSection()
}
