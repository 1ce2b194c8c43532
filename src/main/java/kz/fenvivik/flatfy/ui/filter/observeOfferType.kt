/*
 * Suspends until this flow completes, passing each offer type, null included, to
 * OfferTypeCollector.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.ObjectOfferType
import kotlinx.coroutines.flow.Flow

suspend fun Flow<ObjectOfferType?>.observeOfferType(fragment: FilterFragment) {
    collect(OfferTypeCollector(fragment))
}
