/*
 * Keeps a draft FilterPrice apart from the shared FilterState and writes it back only in
 * applyPriceFilter. Each bound or type change rebuilds the current filter with the draft and
 * passes it to syncTempFilterCount from SyncFilterResultCountsUseCase, which this class supplies
 * with the state, cache, repository, scope and job fields it overrides. A type change also reloads
 * the price distribution from filterCache, or from filterRepository if the cache has none, into
 * filterState. A bound change maps each bound onto a distribution index for highlighting.
 */
package com.jalvomex.sdk.modules.filter.price

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.price.PriceType
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.HighlightedValues
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class FilterPriceSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    override val filterRepository: FilterRepository,
    override val coroutineScope: CoroutineScope,
    private val filtersAnalytics: FiltersAnalytics,
) : FilterPriceSharedViewModel(), SyncFilterResultCountsUseCase, SyncMainFilterResultCountsUseCase {

    /**
     * This class never reads these jobs itself; they exist for the use-case interfaces.
     */
    override var syncTempFilterCountJob: Job? = null

    override var syncMainFilterCountValueWithApplied: Job? = null

    override val filterCount = filterState.tempFilterCount

    /**
     * Copied from filterState once at construction, and later edits stay local until
     * applyPriceFilter.
     */
    override var price: FilterPrice = filterState.price.value
        private set

    /**
     * Changes only in handlePriceChange, so a type change leaves the old positions in place.
     */
    override val priceHighlightedValues = MutableStateFlow(HighlightedValues.empty)

    override val priceDistribution: StateFlow<List<RangeDistribution.Item>> = filterState.priceDistribution

    override fun isPriceTypeAvailable(): Boolean {
        return filterState.objectOfferType.value != ObjectOfferType.RENT
    }

    override fun applyPriceFilter() {
        // Writes the draft first, so filterState already holds it when syncMainFilterCount is
        // called.
        filterState.price.value = price

        syncMainFilterCount()
    }

    override fun handlePriceChange(minPrice: Int?, maxPrice: Int?) {
        // Keeps the current type and replaces both bounds, so a null argument clears that bound.
        price = price.copy(minPrice = minPrice, maxPrice = maxPrice)

        // Reads priceDistribution when the coroutine runs, so positions come from whatever
        // distribution is loaded at that moment.
        coroutineScope.launch { updatePriceHighlightedValues(minPrice, maxPrice) }

        val filter = withAppliedPriceFilter(filterState.currentFilter)
        syncTempFilterCount(
            filter = filter,
            geoFilter = filterState.geoFilter.value,
            objectOfferType = filterState.objectOfferType.value
        )
    }

    override fun handlePriceTypeChanged(priceType: PriceType) {
        price = FilterPrice.empty.copy(type = priceType)
        // Runs in a launched coroutine, so the temp count sync below starts before the new
        // distribution arrives.
        updatePriceDistributionForPriceType(priceType)

        val filter = withAppliedPriceFilter(filterState.currentFilter)
        syncTempFilterCount(
            filter = filter,
            geoFilter = filterState.geoFilter.value,
            objectOfferType = filterState.objectOfferType.value
        )

        filtersAnalytics.sendPriceTypeChangedEvent(priceType.toAnalytics())
    }

    private fun updatePriceDistributionForPriceType(priceType: PriceType) {
        coroutineScope.launch {
            runCatching {
                // Only the type is replaced here, so the bounds come from currentFilter rather
                // than from the draft that was just reset.
                val filter = filterState.currentFilter.copy(priceType = priceType)
                val geoFilter = filterState.geoFilter.value
                val objectOfferType = filterState.objectOfferType.value

                // A null result counts as a cache miss and triggers a fetch.
                filterCache.getPriceRangeDistribution(
                    geoFilter = geoFilter,
                    objectOfferType = objectOfferType,
                    filter = filter
                ) ?: run {
                    val priceDistribution = when (objectOfferType) {
                        ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> {
                            filterRepository.getFilterApartmentsPriceDistribution(
                                filter = filter,
                                geoFilter = geoFilter,
                            )
                        }

                        ObjectOfferType.RENT -> {
                            filterRepository.getFilterRentRealtiesPriceDistribution(
                                filter = filter,
                                geoFilter = geoFilter,
                            )
                        }
                    }
                    // Stores the fetched result under the same key so a later request with this
                    // filter reads it from the cache.
                    filterCache.setPriceRangeDistribution(
                        distribution = priceDistribution,
                        geoFilter = geoFilter,
                        objectOfferType = objectOfferType,
                        filter = filter,
                    )
                    priceDistribution
                }
            }
                .onSuccess { filterState.priceDistribution.value = it }
                .onFailure {
                    logError("Failed to load price distribution for geo filter ${filterState.geoFilter.value} and type $priceType. $it")

                    filterState.priceDistribution.value = emptyList()
                }
        }
    }

    private suspend fun updatePriceHighlightedValues(minPrice: Int?, maxPrice: Int?) {
        val min = minPrice?.let {
            findClosestPositionForPriceDistribution(
                items = priceDistribution.value,
                price = minPrice
            )
        }
        val max = maxPrice?.let {
            findClosestPositionForPriceDistribution(
                items = priceDistribution.value,
                price = maxPrice
            )
        }
        priceHighlightedValues.emit(
            HighlightedValues(highlightedFrom = min, highlightedTo = max)
        )
    }

    // Index of the last item whose lower bound does not exceed the price; 0 if the price is below all, -1 if empty.
    private fun findClosestPositionForPriceDistribution(
        items: List<RangeDistribution.Item>,
        price: Int
    ): Int {
        var closestPosition = -1

        for (index in items.indices) {
            val item = items[index]

            // The second clause takes the first item even when its bound exceeds the price. With
            // lower bounds 0, 100 and 200 and a price of 150, the result is 1. With a price of -5,
            // index 0 is taken, then 100 > -5 stops the loop, so the result is 0.
            if (item.lowerBound <= price || closestPosition <= -1) {
                closestPosition = index
            } else {
                // Stops at the first bound above the price, so the result is the last such item
                // only when the lower bounds ascend.
                break
            }
        }

        return closestPosition
    }

    private fun withAppliedPriceFilter(filter: Filter): Filter {
        val minPrice = price.minPrice
        val maxPrice = price.maxPrice
        return filter.copy(priceType = price.type, minPrice = minPrice, maxPrice = maxPrice)
    }

    /**
     * Domain PER_SQ_M maps to analytics PER_SQM, and this when must cover every PriceType.
     */
    private fun PriceType.toAnalytics() = when (this) {
        PriceType.FOR_ALL -> Analytics.PriceType.FOR_ALL
        PriceType.PER_SQ_M -> Analytics.PriceType.PER_SQM
    }
}
