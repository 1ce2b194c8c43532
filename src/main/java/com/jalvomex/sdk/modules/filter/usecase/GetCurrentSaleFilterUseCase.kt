/*
 * Resolves the sale filter for the current offer type, either as a snapshot or as a flow: SALE and
 * UNKNOWN yield the stored saleFilter, while RENT yields Filter.create().
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

interface GetCurrentSaleFilterUseCase {

    val appState: AppState

    fun getCurrentSaleFilter(): Filter {
        return when (appState.objectOfferType.value) {
            ObjectOfferType.RENT -> Filter.create()
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> appState.saleFilter.value
        }
    }

    fun getCurrentSaleFilterFlow(): Flow<Filter> {
        // Each offer-type change cancels the previous inner flow, so entering RENT emits one
        // Filter.create() value and stops relaying saleFilter edits.
        return appState.objectOfferType.flatMapLatest { offerType ->
            when(offerType) {
                ObjectOfferType.RENT -> flowOf(Filter.create())
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> appState.saleFilter
            }

        }
    }

}
