/*
 * Lets a user pick several options of one filter kind (building class, ready state, selling type
 * or an external filter) and keeps the related result counts in step. Checked options are held as
 * indices: an option's ordinal for building class and ready state, and its position in the option
 * list for selling type and external filters. changeOptionSelection only previews the choice: it
 * copies the current filter with the choice applied and syncs the temporary count.
 * applyOptionFilter writes the choice into FilterState and then syncs the main count.
 */
package com.jalvomex.sdk.modules.filter.options

import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class FilterMultipleOptionsSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    private val filterMultipleOption: FilterMultipleOption,
    override val filterRepository: FilterRepository,
    override val coroutineScope: CoroutineScope
) : FilterMultipleOptionsSharedViewModel(), SyncFilterResultCountsUseCase, SyncMainFilterResultCountsUseCase {
    override var syncTempFilterCountJob: Job? = null
    override var syncMainFilterCountValueWithApplied: Job? = null
    /**
     * This is the same flow object as filterState.tempFilterCount, so counts synced by
     * changeOptionSelection show up here.
     */
    override val filterCount: MutableStateFlow<FilterResultCounts> = filterState.tempFilterCount
    /**
     * Seeds the selection from the state already applied. indexOf returns -1 for a stored value
     * that is not in the option list, and -1 never matches an index in the filterIndexed calls
     * below.
     */
    override var checkedOptionsIndices: List<Int> = when (filterMultipleOption) {
        FilterMultipleOption.BuildingClass -> {
            filterState.buildingClasses.value.map { it.ordinal }
        }

        is FilterMultipleOption.External -> {
            // A tag with no stored entry starts with an empty selection.
            filterState.externalFilters.value[(filterMultipleOption).externalFilter.tag].orEmpty().map {
                filterMultipleOption.externalFilter.options.indexOf(it)
            }
        }

        FilterMultipleOption.ReadyState -> {
            filterState.readyState.value.map { it.ordinal }
        }

        is FilterMultipleOption.SellingType -> {
            filterState.sellingTypes.value.map {
                filterMultipleOption.options.indexOf(it)
            }
        }
    }

    override fun changeOptionSelection(optionsIndices: List<Int>) {
        // This must be stored first, because withAppliedOptionsFilter reads checkedOptionsIndices
        // rather than the argument.
        checkedOptionsIndices = optionsIndices

        // Works on a copy of currentFilter, so FilterState is not changed until applyOptionFilter.
        // For example, BuildingClass with indices [0, 2] keeps the values whose ordinals are 0 and
        // 2.
        val filter = withAppliedOptionsFilter(filterState.currentFilter)
        syncTempFilterCount(filter, filterState.geoFilter.value, filterState.objectOfferType.value)
    }

    override fun applyOptionFilter() {
        when (filterMultipleOption) {
            FilterMultipleOption.BuildingClass -> {
                filterState.buildingClasses.value = BuildingClassOption.values.filter {
                    checkedOptionsIndices.contains(it.ordinal)
                }
            }

            is FilterMultipleOption.External -> {
                // Copies the map so that only this tag's entry is replaced. Assigning a new map
                // gives the flow a new value.
                val external = filterState.externalFilters.value.toMutableMap()
                external[filterMultipleOption.externalFilter.tag] =
                    filterMultipleOption.externalFilter.options.filterIndexed { index, _ ->
                        checkedOptionsIndices.contains(index)
                    }
                filterState.externalFilters.value = external
            }

            FilterMultipleOption.ReadyState -> {
                filterState.readyState.value = ReadyStateOption.values.filter {
                    checkedOptionsIndices.contains(it.ordinal)
                }
            }

            is FilterMultipleOption.SellingType -> {
                filterState.sellingTypes.value =
                    filterMultipleOption.options.filterIndexed { index, _ ->
                        checkedOptionsIndices.contains(index)
                    }
            }
        }

        // Runs after the state fields are updated, so the main count is synced with the new
        // selection.
        syncMainFilterCount()
    }

    /**
     * Turns indices into options the same way applyOptionFilter does, but writes them into a
     * Filter copy. For SellingType, the options go into apartmentType.
     */
    private fun withAppliedOptionsFilter(filter: Filter): Filter {
        return when (filterMultipleOption) {
            FilterMultipleOption.BuildingClass -> {
                val buildingClasses = BuildingClassOption.values.filter {
                    checkedOptionsIndices.contains(it.ordinal)
                }
                filter.copy(buildingClass = buildingClasses)
            }

            is FilterMultipleOption.External -> {
                val external = filter.externalFilters.toMutableMap()
                external[filterMultipleOption.externalFilter.tag] =
                    filterMultipleOption.externalFilter.options.filterIndexed { index, _ ->
                        checkedOptionsIndices.contains(index)
                    }
                // Stores a read-only copy of the edited map in the filter.
                filter.copy(externalFilters = external.toMap())
            }

            FilterMultipleOption.ReadyState -> {
                val readyStates = ReadyStateOption.values.filter {
                    checkedOptionsIndices.contains(it.ordinal)
                }
                filter.copy(readyState = readyStates)
            }

            is FilterMultipleOption.SellingType -> {
                val types = filterMultipleOption.options.filterIndexed { index, _ ->
                    checkedOptionsIndices.contains(index)
                }
                filter.copy(apartmentType = types)
            }
        }
    }
}
