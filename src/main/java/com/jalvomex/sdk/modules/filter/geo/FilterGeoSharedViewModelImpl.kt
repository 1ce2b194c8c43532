/*
 * Backs a geo filter picker by turning a selected geo object into a navigation key for either its
 * siblings or its children. It loads that list, with its parent, from GeoRepository and keeps each
 * result per key for the life of the instance. Browsing starts from the geo object held in the
 * filter state at construction. Going back reads the parent from an entry already loaded, so
 * getFilterGeoData must run for a key before backFromSelectedGeoObject can answer for it. Applying
 * a choice writes a new GeoFilter into the shared state and starts a count sync.
 */
package com.jalvomex.sdk.modules.filter.geo

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterGeoData
import com.jalvomex.sdk.modules.filter.model.FilterGeoNavigation
import com.jalvomex.sdk.modules.filter.usecase.GetGeoFilterOrDefaultUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class FilterGeoSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    override val filterRepository: FilterRepository,
    override val geoRepository: GeoRepository,
    override val coroutineScope: CoroutineScope
): FilterGeoSharedViewModel(), GetGeoFilterOrDefaultUseCase, SyncFilterResultCountsUseCase, SyncMainFilterResultCountsUseCase {

    override var syncTempFilterCountJob: Job? = null
    override var syncMainFilterCountValueWithApplied: Job? = null

    /**
     * Read once at construction, so later applyGeoFilter calls do not move the starting point.
     */
    private var initialGeoObjectId = filterState.geoFilter.value.geoObjectId
    /**
     * Entries are never removed, so each navigation key hits the repository at most once per
     * instance.
     */
    private val geoDataNavigationCache = mutableMapOf<FilterGeoNavigation, FilterGeoData>()

    override fun getInitialFilterGeoNavigation(): FilterGeoNavigation {
        return FilterGeoNavigation(initialGeoObjectId, FilterGeoNavigation.Relation.SIBLINGS)
    }

    override fun forwardToSelectedGeoObject(geoObjectId: Int): FilterGeoNavigation {
        return FilterGeoNavigation(geoObjectId, FilterGeoNavigation.Relation.CHILDREN)
    }

    /**
     * Returns null if this key was never loaded or its level has no parent (root objects).
     * Example: after loading CHILDREN of 5, the parent is 5, so back gives SIBLINGS of 5.
     */
    override fun backFromSelectedGeoObject(navigation: FilterGeoNavigation): FilterGeoNavigation? {
        return geoDataNavigationCache[navigation]?.parentGeoObject?.run {
            FilterGeoNavigation(this.id, FilterGeoNavigation.Relation.SIBLINGS)
        }
    }

    override suspend fun getFilterGeoData(navigation: FilterGeoNavigation): FilterGeoData {
        // On a miss, the relation picks the loader, and the result is stored before returning.
        return geoDataNavigationCache[navigation] ?: run {
            val filterGeoData = when (navigation.relation) {
                FilterGeoNavigation.Relation.SIBLINGS -> loadGeoObjectAvailableData(navigation.geoObjectId)
                FilterGeoNavigation.Relation.CHILDREN -> loadGeoObjectChildAvailableData(navigation.geoObjectId)
            }
            geoDataNavigationCache[navigation] = filterGeoData
            filterGeoData
        }
    }

    override fun applyGeoFilter(geoObjectId: Int) {
        filterState.geoFilter.value = GeoFilter(geoObjectId)
        // Recomputes result counts with the geo filter just written.
        syncAllFilterCounts(
            filterState.currentFilter,
            filterState.geoFilter.value,
            filterState.objectOfferType.value,
            false
        )
    }

    private suspend fun loadGeoObjectAvailableData(geoObjectId: Int): FilterGeoData {
        // A geo object without a parent is top-level, so its siblings are the root objects and no
        // parent is shown.
        val parentId = geoRepository.getGeoObject(geoObjectId).parentId ?: return FilterGeoData(
            parentGeoObject = null,
            geoObjects = geoRepository.getRootGeoObjects()
        )
        val available = geoRepository.getGeoObjectChildren(parentId)
        val parent = geoRepository.getGeoObject(parentId)
        return FilterGeoData(
            parentGeoObject = parent,
            geoObjects = available
        )
    }

    /**
     * The object itself becomes the parent, so backing out of its children returns to its own
     * sibling level.
     */
    private suspend fun loadGeoObjectChildAvailableData(geoObjectId: Int): FilterGeoData {
        val geoObject = geoRepository.getGeoObject(geoObjectId)
        val available = geoRepository.getGeoObjectChildren(geoObjectId)
        return FilterGeoData(
            parentGeoObject = geoObject,
            geoObjects = available
        )
    }
}
