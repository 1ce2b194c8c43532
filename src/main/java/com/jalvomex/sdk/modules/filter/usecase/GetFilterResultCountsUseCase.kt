/*
 * Fetches result counts for a filter and geo area from FilterRepository and picks the query by
 * offer type, with UNKNOWN handled as SALE. A sale query returns project and apartment counts, and
 * a rent query returns one rent-realty count with the first slot null.
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.repository.FilterRepository

interface GetFilterResultCountsUseCase {

    val filterRepository: FilterRepository

    suspend fun getFilterResult(
        filter: Filter,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
    ): FilterResultCounts {
        return when (objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> getSaleFilterResult(filter, geoFilter)
            ObjectOfferType.RENT -> getRentFilterResult(filter, geoFilter)
        }
    }

    suspend fun getRentFilterResult(
        filter: Filter,
        geoFilter: GeoFilter
    ): FilterResultCounts {
        val countResult = filterRepository.getRentRealtyFilterResultCount(filter, geoFilter, null, null)
        // Callers must expect null in the first slot for rent results.
        return FilterResultCounts(null, countResult)
    }

    suspend fun getSaleFilterResult(
        filter: Filter,
        geoFilter: GeoFilter
    ): FilterResultCounts {
        // The two suspend calls run in sequence, and if either throws, no counts are returned.
        val buildingsCountResult = filterRepository.getProjectsFilterResultCount(filter, geoFilter)
        val apartmentsCountResult = filterRepository.getApartmentFilterResultCount(filter, geoFilter, null, null)
        return FilterResultCounts(
            buildingsCountResult,
            apartmentsCountResult
        )
    }

}
