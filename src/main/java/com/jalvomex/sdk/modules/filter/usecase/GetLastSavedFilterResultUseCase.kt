/*
 * Reads the last cached result counts from the current values held by FilterRepository, without
 * suspending. It picks the sale or rent pair by offer type and treats UNKNOWN as SALE.
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.repository.FilterRepository

interface GetLastSavedFilterResultUseCase {

    val filterRepository: FilterRepository

    fun getLastSavedFilterResult(
        objectOfferType: ObjectOfferType
    ): FilterResultCounts {
        return when (objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> getLastSavedSaleFilterResult()
            ObjectOfferType.RENT -> getLastSavedRentFilterResult()
        }
    }

    fun getLastSavedSaleFilterResult(): FilterResultCounts =
        FilterResultCounts(
            filterRepository.buildingsCount.value,
            filterRepository.apartmentsCount.value,
        )

    fun getLastSavedRentFilterResult(): FilterResultCounts =
        FilterResultCounts(null, filterRepository.rentRealtiesCount.value)

}
