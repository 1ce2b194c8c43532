/*
 * Joins a geo filter and an offer type into a Pair, in the same way as
 * KitchenAreaBoundsFilterPair.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.GeoFilter

private class LivingAreaBoundsFilterPair {
    suspend operator fun invoke(filter: GeoFilter, type: ObjectOfferType) = filter to type
}
