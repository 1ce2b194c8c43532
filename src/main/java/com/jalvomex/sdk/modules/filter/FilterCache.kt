/*
 * Caches filter-derived data (area and price distributions, living and kitchen area bounds, result
 * counts) separately for sale and rent, keyed by geo filter. For each offer type it remembers the
 * filter the cached values were built under. Every setter except the area-bounds ones first
 * records the new filter as current and clears each cache that the old-versus-new comparison makes
 * stale, then stores its value. Getters return null for UNKNOWN or when the requested filter no
 * longer matches the stored one, so null means "fetch and set again". Area bounds ignore the
 * filter and are never cleared by this class.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.domain.model.filter.shouldInvalidateAreaDistribution
import com.jalvomex.domain.model.filter.shouldInvalidatePriceDistribution
import com.jalvomex.domain.model.price.PriceType
import com.jalvomex.sdk.cache.InMemoryCache
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts

/**
 * All seven caches come from the registry; the constructor filters become the current sale and
 * rent filters that later requests are compared against.
 */
internal class FilterCache(
    val inMemoryCacheRegistry: InMemoryCacheRegistry,
    saleFilter: Filter,
    rentFilter: Filter,
    saleFilterResult: FilterResultCounts,
    rentFilterResult: FilterResultCounts,
    geoFilter: GeoFilter
) {

    /**
     * Filter the sale caches currently reflect; it is replaced only inside
     * invalidateObjectOfferTypeCacheIfNeeded, so a setter call is what moves it forward.
     */
    var saleFilter = saleFilter
        private set

    var rentFilter = rentFilter
        private set

    private val areaBoundsCache = inMemoryCacheRegistry.createCache<AreaBoundsCacheKey, RangeBounds>()
    private val saleAreaDistributionCache = inMemoryCacheRegistry.createCache<GeoFilter, List<RangeDistribution.Item>>()
    private val rentAreaDistributionCache = inMemoryCacheRegistry.createCache<GeoFilter, List<RangeDistribution.Item>>()
    private val salePriceDistributionCache = inMemoryCacheRegistry.createCache<PriceDistributionCacheKey, List<RangeDistribution.Item>>()
    private val rentPriceDistributionCache = inMemoryCacheRegistry.createCache<PriceDistributionCacheKey, List<RangeDistribution.Item>>()
    private val saleFilterResultCache = inMemoryCacheRegistry.createCache<GeoFilter, FilterResultCounts>()
    private val rentFilterResultCache = inMemoryCacheRegistry.createCache<GeoFilter, FilterResultCounts>()

    /**
     * Seeds result counts for the starting geo filter, so a getFilterResult call with the
     * constructor filter and geo filter hits without a fetch.
     */
    init {
        saleFilterResultCache.setValue(saleFilterResult, geoFilter)
        rentFilterResultCache.setValue(rentFilterResult, geoFilter)
    }

    fun getAreaRangeDistribution(
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ): List<RangeDistribution.Item>? {
        val cache = when (objectOfferType) {
            ObjectOfferType.SALE -> saleAreaDistributionCache
            ObjectOfferType.RENT -> rentAreaDistributionCache
            ObjectOfferType.UNKNOWN -> return null
        }

        val cacheFilter = when (objectOfferType) {
            ObjectOfferType.SALE -> saleFilter
            ObjectOfferType.RENT -> rentFilter
            ObjectOfferType.UNKNOWN -> return null
        }

        // The stored filter is compared against the caller's, so a cached distribution built under
        // a different filter is reported as missing rather than returned.
        if (cacheFilter.shouldInvalidateAreaDistribution(filter)) return null

        return cache.getValue(geoFilter)
    }

    fun setAreaRangeDistribution(
        distribution: List<RangeDistribution.Item>,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ) {
        // Invalidation must run before storing; in the other order the fresh value could be wiped
        // by the clear. For UNKNOWN no filter changes, yet the value still lands in the sale cache
        // through getAreaDistributionCache.
        invalidateObjectOfferTypeCacheIfNeeded(objectOfferType, filter)
        getAreaDistributionCache(objectOfferType).setValue(distribution, geoFilter)
    }

    fun getPriceRangeDistribution(
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ): List<RangeDistribution.Item>? {
        val cache: InMemoryCache<PriceDistributionCacheKey, List<RangeDistribution.Item>>
        val cacheFilter: Filter

        when (objectOfferType) {
            ObjectOfferType.SALE -> {
                cache = salePriceDistributionCache
                cacheFilter = saleFilter
            }
            ObjectOfferType.RENT -> {
                cache = rentPriceDistributionCache
                cacheFilter = rentFilter
            }
            ObjectOfferType.UNKNOWN -> return null
        }

        // The same invalidation check the setter uses decides here, so get and set agree on which
        // filter changes make a distribution stale.
        if (cacheFilter.shouldInvalidatePriceDistribution(filter)) return null

        // The price type is part of the key, so distributions for different price types coexist
        // under one geo filter and one current filter.
        return cache.getValue(
            PriceDistributionCacheKey(
                geoFilter = geoFilter,
                priceType = filter.priceType
            )
        )
    }

    fun setPriceRangeDistribution(
        distribution: List<RangeDistribution.Item>,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ) {
        invalidateObjectOfferTypeCacheIfNeeded(objectOfferType, filter)
        getPriceDistributionCache(objectOfferType).setValue(
            distribution,
            PriceDistributionCacheKey(geoFilter, filter.priceType)
        )
    }

    /**
     * Bounds are keyed by geo filter, offer type and LIVING or KITCHEN only; any filter change
     * leaves them valid.
     */
    fun getLivingAreaBounds(
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType
    ): RangeBounds? {
        return areaBoundsCache.getValue(
            AreaBoundsCacheKey(
                geoFilter = geoFilter,
                objectOfferType = objectOfferType,
                type = AreaBoundsType.LIVING
            )
        )
    }

    fun setLivingAreaBounds(
        areaBounds: RangeBounds,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType
    ) {
        areaBoundsCache.setValue(
            key = AreaBoundsCacheKey(
                geoFilter = geoFilter,
                objectOfferType = objectOfferType,
                type = AreaBoundsType.LIVING
            ),
            value = areaBounds
        )
    }

    fun getKitchenAreaBounds(
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType
    ): RangeBounds? {
        return areaBoundsCache.getValue(
            AreaBoundsCacheKey(
                geoFilter = geoFilter,
                objectOfferType = objectOfferType,
                type = AreaBoundsType.KITCHEN
            )
        )
    }

    fun setKitchenAreaBounds(
        areaBounds: RangeBounds,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType
    ) {
        areaBoundsCache.setValue(
            key = AreaBoundsCacheKey(
                geoFilter = geoFilter,
                objectOfferType = objectOfferType,
                type = AreaBoundsType.KITCHEN
            ),
            value = areaBounds
        )
    }

    fun getFilterResult(
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ): FilterResultCounts? {
        val cache: InMemoryCache<GeoFilter, FilterResultCounts>
        val cacheFilter: Filter

        when (objectOfferType) {
            ObjectOfferType.SALE -> {
                cache = saleFilterResultCache
                cacheFilter = saleFilter
            }
            ObjectOfferType.RENT -> {
                cache = rentFilterResultCache
                cacheFilter = rentFilter
            }
            ObjectOfferType.UNKNOWN -> return null
        }

        // Result counts need full equality with the stored filter, unlike the distributions, which
        // use the narrower invalidation checks.
        if (cacheFilter != filter) return null

        return cache.getValue(geoFilter)
    }

    fun setFilterResult(
        filterResult: FilterResultCounts,
        geoFilter: GeoFilter,
        objectOfferType: ObjectOfferType,
        filter: Filter
    ) {
        invalidateObjectOfferTypeCacheIfNeeded(objectOfferType, filter)
        getFilterResultCache(objectOfferType).setValue(
            filterResult,
            geoFilter
        )
    }

    /**
     * Swaps in newFilter as the current filter for the offer type, then compares old against new
     * to decide which caches to clear. With an equal filter nothing is cleared; a differing one
     * clears the result counts and, depending on the two checks, the distributions.
     */
    private fun invalidateObjectOfferTypeCacheIfNeeded(
        objectOfferType: ObjectOfferType,
        newFilter: Filter
    ) {
        val cacheFilter: Filter

        when (objectOfferType) {
            ObjectOfferType.SALE -> {
                cacheFilter = saleFilter
                saleFilter = newFilter
            }
            ObjectOfferType.RENT -> {
                cacheFilter = rentFilter
                rentFilter = newFilter
            }
            ObjectOfferType.UNKNOWN -> return
        }

        // Each cache is checked independently, so one filter change can clear the result counts
        // while the price and area distributions survive.
        invalidatePriceDistributionCacheIfNeeded(objectOfferType, cacheFilter, newFilter)
        invalidateAreaDistributionCacheIfNeeded(objectOfferType, cacheFilter, newFilter)
        invalidateFilterResultCacheIfNeeded(objectOfferType, cacheFilter, newFilter)
    }

    private fun invalidatePriceDistributionCacheIfNeeded(
        objectOfferType: ObjectOfferType,
        cacheFilter: Filter,
        filter: Filter
    ) {
        if (cacheFilter.shouldInvalidatePriceDistribution(filter)) {
            getPriceDistributionCache(objectOfferType).clear()
        }
    }

    private fun invalidateAreaDistributionCacheIfNeeded(
        objectOfferType: ObjectOfferType,
        cacheFilter: Filter,
        newFilter: Filter
    ) {
        if (cacheFilter.shouldInvalidateAreaDistribution(newFilter)) {
            getAreaDistributionCache(objectOfferType).clear()
        }
    }

    private fun invalidateFilterResultCacheIfNeeded(
        objectOfferType: ObjectOfferType,
        cacheFilter: Filter,
        newFilter: Filter
    ) {
        if (cacheFilter != newFilter) {
            getFilterResultCache(objectOfferType).clear()
        }
    }

    /**
     * UNKNOWN falls back to the sale cache; the getters return early for UNKNOWN, so only setters
     * reach this mapping with it.
     */
    private fun getPriceDistributionCache(
        objectOfferType: ObjectOfferType
    ): InMemoryCache<PriceDistributionCacheKey, List<RangeDistribution.Item>> {
        return when (objectOfferType) {
            ObjectOfferType.SALE -> salePriceDistributionCache
            ObjectOfferType.RENT -> rentPriceDistributionCache
            ObjectOfferType.UNKNOWN -> salePriceDistributionCache
        }
    }

    private fun getAreaDistributionCache(
        objectOfferType: ObjectOfferType
    ): InMemoryCache<GeoFilter, List<RangeDistribution.Item>> {
        return when (objectOfferType) {
            ObjectOfferType.SALE -> saleAreaDistributionCache
            ObjectOfferType.RENT -> rentAreaDistributionCache
            ObjectOfferType.UNKNOWN -> saleAreaDistributionCache
        }
    }

    private fun getFilterResultCache(
        objectOfferType: ObjectOfferType
    ): InMemoryCache<GeoFilter, FilterResultCounts> {
        return when (objectOfferType) {
            ObjectOfferType.SALE -> saleFilterResultCache
            ObjectOfferType.RENT -> rentFilterResultCache
            ObjectOfferType.UNKNOWN -> saleFilterResultCache
        }
    }

    /**
     * Data class so equals and hashCode compare field values, letting a freshly built key find the
     * entry stored under an equal one.
     */
    private data class PriceDistributionCacheKey(
        val geoFilter: GeoFilter,
        val priceType: PriceType
    )

    private data class AreaBoundsCacheKey(
        val geoFilter: GeoFilter,
        val objectOfferType: ObjectOfferType,
        val type: AreaBoundsType
    )

    private enum class AreaBoundsType {
        LIVING,
        KITCHEN
    }
}
