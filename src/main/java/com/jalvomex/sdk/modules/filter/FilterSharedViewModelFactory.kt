/*
 * Builds the filter screen's shared view models: the main one plus one for each sub-screen. The
 * options and area factories take an argument choosing which option set or area type the new view
 * model edits.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.sdk.modules.filter.area.FilterAreaSharedViewModel
import com.jalvomex.sdk.modules.filter.area.FilterAreaType
import com.jalvomex.sdk.modules.filter.developers.FilterDevelopersSharedViewModel
import com.jalvomex.sdk.modules.filter.geo.FilterGeoSharedViewModel
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel
import com.jalvomex.sdk.modules.filter.price.FilterPriceSharedViewModel

interface FilterSharedViewModelFactory {
    fun createFilterViewModel(): FilterSharedViewModel
    fun createFilterOptionsViewModel(filterMultipleOption: FilterMultipleOption): FilterMultipleOptionsSharedViewModel
    fun createFilterGeoViewModel(): FilterGeoSharedViewModel
    fun createFilterPriceViewModel(): FilterPriceSharedViewModel
    fun createFilterAreaViewModel(filterAreaType: FilterAreaType): FilterAreaSharedViewModel
    fun createFilterDevelopersViewModel(): FilterDevelopersSharedViewModel
}
