/*
 * Joins a geo filter and an offer type into the Pair that KitchenAreaBoundsLoader's invoke takes.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.GeoFilter

private class KitchenAreaBoundsFilterPair {
    suspend operator fun invoke(filter: GeoFilter, type: ObjectOfferType) = filter to type
}
