/*
 * Contract for the filter screen's shared view model. StateFlows expose the current value of each
 * filter section, the offer type and the result counts for observers. Plain properties give
 * synchronous snapshots such as ids and per-offer-type counts. The functions apply or dismiss the
 * filter, reset the whole filter or a single section, switch the offer type, and deinitialize ends
 * the model's use.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.FilterSectionGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class FilterSharedViewModel {

    abstract val filterSectionGroups: StateFlow<List<FilterSectionGroup>>
    abstract val objectOfferType: StateFlow<ObjectOfferType>
    abstract val area: StateFlow<FilterArea>
    abstract val livingArea: StateFlow<FilterArea>
    abstract val kitchenArea: StateFlow<FilterArea>
    abstract val price: StateFlow<FilterPrice>
    abstract val sellingTypes: StateFlow<List<ApartmentType>>
    abstract val readyState: StateFlow<List<ReadyStateOption>>
    abstract val buildingClasses: StateFlow<List<BuildingClassOption>>
    abstract val externalFilters: StateFlow<Map<ExternalFilter.Tag, List<ExternalFilter.Option>>>
    abstract val filterCount: StateFlow<FilterResultCounts>

    /**
     * These two are plain Flows with no current value, so the matching id properties supply what
     * is selected without collecting them.
     */
    abstract val geoObject: Flow<GeoObject>
    abstract val geoObjectId: Int
    abstract val developers: Flow<List<FilterDeveloperOption>>
    abstract val developersIds: List<Int>

    abstract val saleFilterCount: Int
    abstract val rentFilterCount: Int
    abstract val availableSellingTypes: List<ApartmentType>

    abstract fun applyFilter()
    abstract fun dismissFilterScreen()
    abstract fun clearFilter()
    abstract fun clearBuildingClassFilter()
    abstract fun clearSellingTypeFilter()
    abstract fun clearDevelopersFilter()
    abstract fun setObjectOfferType(objectOfferType: ObjectOfferType)

    abstract fun clearPriceFilter()
    abstract fun clearAreaFilter()
    abstract fun clearLivingAreaFilter()
    abstract fun clearKitchenAreaFilter()
    abstract fun clearReadyStateFilter()
    /**
     * Clears only the options under the given tag in externalFilters, leaving other tags as they
     * are.
     */
    abstract fun clearExternalFilter(tag: ExternalFilter.Tag)

    abstract fun deinitialize()
}
