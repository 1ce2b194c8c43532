/*
 * Declares the contract for creating shared view models. Each creation method takes only the
 * analytics object for its screen area, and the implementation supplies every other dependency.
 */
package com.jalvomex.sdk.modules.common

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.modules.filter.FilterSharedViewModelFactory
import com.jalvomex.sdk.modules.map.MapSharedViewModel
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModel

/**
 * Responsible for creation of shared view models.
 */
interface SharedViewModelFactory {

    fun createRealtyFormViewModel(
        realtyFormAnalytics: RealtyFormAnalytics
    ): RealtyFormSharedViewModel

    fun createMapViewModel(mapAnalytics: MapAnalytics): MapSharedViewModel

    /**
     * Returns a factory rather than a view model, so filter view models are created through that
     * factory.
     */
    fun createFilterViewModelFactory(
        filtersAnalytics: FiltersAnalytics
    ): FilterSharedViewModelFactory
}
