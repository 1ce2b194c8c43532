/*
 * Resolves the rent filter for the current offer type, either as a snapshot or as a flow: only
 * RENT yields the stored rentFilter, while SALE and UNKNOWN yield Filter.createForRent() instead.
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

interface GetCurrentRentFilterUseCase {

    val appState: AppState

    fun getCurrentRentFilter(): Filter {
        return when(appState.objectOfferType.value) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> Filter.createForRent()
            ObjectOfferType.RENT -> appState.rentFilter.value
        }
    }

    fun getCurrentRentFilterFlow(): Flow<Filter> {
        // flatMapLatest switches to a new inner flow on each offer-type change, so leaving RENT
        // stops relaying rentFilter updates.
        return appState.objectOfferType.flatMapLatest { offerType ->
            when (offerType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> flowOf(Filter.createForRent())
                ObjectOfferType.RENT -> appState.rentFilter
            }
        }
    }

}
