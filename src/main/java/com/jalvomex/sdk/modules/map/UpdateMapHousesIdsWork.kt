/*
 * Fetches house ids for the given filter and geo filter from the apartment repository, picking the
 * sale or rent query by offer type. On success it applies them to the main map on the main scope's
 * context. On failure it only logs, so the caller never sees the exception.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UpdateMapHousesIdsWork(
    private val objectOfferType: ObjectOfferType,
    private val viewModel: MapSharedViewModelImpl,
    private val filter: Filter,
    private val geoFilter: GeoFilter
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val apartmentRepository = viewModel.apartmentRepository

        runCatching {
            when (objectOfferType) {
                // UNKNOWN offer types fall back to the sale query.
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> apartmentRepository.getSaleHousesMapIds(filter, geoFilter)
                ObjectOfferType.RENT -> apartmentRepository.getRentHousesMapIds(filter, geoFilter)
            }
        }.onFailure { e ->
            scope.logError(message = "Failed to update filtered houses ids after geo filter changed. $e")
        }.onSuccess { housesMapResult ->
            // Map updates are applied on the main scope's context
            withContext(viewModel.mainCoroutineScope.coroutineContext) {
                // This runs only after a successful fetch, so after a failure the map keeps its
                // previous filtered ids.
                ApplyHousesMapResultBlock(viewModel, housesMapResult).invoke()
            }
        }
    }
}
