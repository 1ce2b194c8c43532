/*
 * Builds the filter screens' shared view models and wires every one of them to the same
 * FilterState and FilterCache pair, so a change made through one view model is seen by the others.
 * Both shared objects are created once, when the factory is constructed, from saved filters and
 * results in FilterRepository and from the geo filter. Each create call returns a new view model
 * instance but never new state, so all view models from one factory share it.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.modules.filter.area.FilterAreaSharedViewModel
import com.jalvomex.sdk.modules.filter.area.FilterAreaSharedViewModelImpl
import com.jalvomex.sdk.modules.filter.area.FilterAreaType
import com.jalvomex.sdk.modules.filter.developers.FilterDevelopersSharedViewModel
import com.jalvomex.sdk.modules.filter.developers.FilterDevelopersSharedViewModelImpl
import com.jalvomex.sdk.modules.filter.geo.FilterGeoSharedViewModel
import com.jalvomex.sdk.modules.filter.geo.FilterGeoSharedViewModelImpl
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModelImpl
import com.jalvomex.sdk.modules.filter.price.FilterPriceSharedViewModel
import com.jalvomex.sdk.modules.filter.price.FilterPriceSharedViewModelImpl
import com.jalvomex.sdk.modules.filter.usecase.GetGeoFilterOrDefaultUseCase
import com.jalvomex.sdk.modules.filter.usecase.GetLastSavedFilterResultUseCase
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import kotlinx.coroutines.CoroutineScope

/**
 * inMemoryCacheRegistry is a plain parameter, not a property: it is used only to build
 * filterCache. geoRepository and filterRepository are declared override because the implemented
 * interfaces declare them.
 */
internal class FilterSharedViewModelFactoryImpl(
    inMemoryCacheRegistry: InMemoryCacheRegistry,
    override val geoRepository: GeoRepository,
    override val filterRepository: FilterRepository,
    private val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService,
    private val coroutineScope: CoroutineScope,
    private val filtersAnalytics: FiltersAnalytics,
) : FilterSharedViewModelFactory, GetGeoFilterOrDefaultUseCase, GetLastSavedFilterResultUseCase {

    /**
     * Constructor properties are assigned before this initializer runs, so the use-case calls here
     * can rely on both repositories. The cache keeps the sale and rent filters and results side by
     * side, whichever offer type is active.
     */
    private val filterCache = FilterCache(
        inMemoryCacheRegistry,
        filterRepository.getSavedSaleFilter(),
        filterRepository.getSavedRentFilter(),
        getLastSavedSaleFilterResult(),
        getLastSavedRentFilterResult(),
        getGeoFilterOrDefault()
    )

    /**
     * Unlike the cache, the state holds only the offer type current at construction, read once
     * from objectOfferType.value, plus that type's filter and last result. getGeoFilterOrDefault
     * is called again here, apart from the call made for the cache.
     */
    private val filterState = FilterState(
        filterRepository.objectOfferType.value,
        filterRepository.getCurrentObjectOfferTypeFilter(),
        getLastSavedFilterResult(filterRepository.objectOfferType.value),
        getGeoFilterOrDefault()
    )

    override fun createFilterViewModel(): FilterSharedViewModel {
        // Only the main view model also gets appFeaturesService and userActivityService. It
        // receives analytics as well.
        return FilterSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterRepository = filterRepository,
            geoRepository = geoRepository,
            appFeaturesService = appFeaturesService,
            userActivityService = userActivityService,
            filtersAnalytics = filtersAnalytics,
            coroutineScope = coroutineScope
        )
    }

    override fun createFilterGeoViewModel(): FilterGeoSharedViewModel {
        // Receives geoRepository in addition to the shared state.
        return FilterGeoSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterRepository = filterRepository,
            geoRepository = geoRepository,
            coroutineScope = coroutineScope
        )
    }

    override fun createFilterPriceViewModel(): FilterPriceSharedViewModel {
        // Apart from the main view model, this is the only one given filtersAnalytics.
        return FilterPriceSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterRepository = filterRepository,
            coroutineScope = coroutineScope,
            filtersAnalytics = filtersAnalytics
        )
    }

    override fun createFilterAreaViewModel(
        filterAreaType: FilterAreaType,
    ): FilterAreaSharedViewModel {
        // The caller's filterAreaType is passed straight through, so each area type gets its own
        // instance over the same shared state.
        return FilterAreaSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterAreaType = filterAreaType,
            filterRepository = filterRepository,
            coroutineScope = coroutineScope,
        )
    }

    override fun createFilterDevelopersViewModel(): FilterDevelopersSharedViewModel {
        // Receives only the shared state, the cache, the repository and the scope.
        return FilterDevelopersSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterRepository = filterRepository,
            coroutineScope = coroutineScope
        )
    }

    override fun createFilterOptionsViewModel(
        filterMultipleOption: FilterMultipleOption,
    ): FilterMultipleOptionsSharedViewModel {
        // The chosen FilterMultipleOption is passed through, so each option list gets its own view
        // model, but all of them edit the one filterState.
        return FilterMultipleOptionsSharedViewModelImpl(
            filterState = filterState,
            filterCache = filterCache,
            filterMultipleOption = filterMultipleOption,
            filterRepository = filterRepository,
            coroutineScope = coroutineScope
        )
    }
}
