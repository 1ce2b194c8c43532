/*
 * Drives a screen for picking several options of one filter kind. The kind comes from saved state,
 * and it builds a shared options view model through the filter scope factory. That shared model's
 * checked indices are copied into a local set. Each toggle edits the local set, then pushes the
 * whole selection to the shared model. Applying the filter and leaving the screen are both
 * forwarded: apply to the shared model, exit to the main router.
 */
package kz.fenvivik.flatfy.ui.filter.options

import android.content.res.Resources

import androidx.lifecycle.SavedStateHandle

import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions.BuildingClass
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions.External
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions.ReadyState
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions.SellingType
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterExternalViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterScopeManager: FilterScopeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Opening this screen without an argument under MULTIPLE_OPTION_FILTER_KEY fails construction
     * with this exception.
     */
    private val filterMultipleOption: FilterMultipleOptions =
        savedStateHandle.get<FilterMultipleOptions>(MULTIPLE_OPTION_FILTER_KEY)
            ?: throw IllegalArgumentException("External filter cannot be null")

    /**
     * Must stay below filterMultipleOption, since Kotlin runs property initializers in declaration
     * order and this one reads that value.
     */
    private val sharedViewModel: FilterMultipleOptionsSharedViewModel =
        filterScopeManager.filterViewModelFactory.createFilterOptionsViewModel(
            filterMultipleOption.toSharedModel()
        )

    val filterCount: StateFlow<FilterResultCounts> = sharedViewModel.filterCount
    /**
     * A mutable copy, so later changes stay local until changeFilterOption sends them to the
     * shared model.
     */
    val checkedOptionsIndices = sharedViewModel.checkedOptionsIndices.toMutableSet()

    fun getFilterTitle(resources: Resources): String {
        return when (filterMultipleOption) {
            BuildingClass -> resources.getString(R.string.fg_filter_building_class_title)
            ReadyState -> resources.getString(R.string.fg_filter_ready_state_title)
            is SellingType -> resources.getString(R.string.realty_type)
            is External -> filterMultipleOption.externalFilter.title
        }
    }

    /**
     * Positions in this list are the indices used by changeFilterOption and isOptionChecked, so
     * the order must match the shared model's option order.
     */
    fun getFilterOptions(resources: Resources): List<String> {
        return when (filterMultipleOption) {
            BuildingClass -> BuildingClassOption.values.map {
                resources.getString(it.toTitle())
            }
            ReadyState -> ReadyStateOption.values.map {
                it.toTitle(resources)
            }
            is SellingType -> filterMultipleOption.options.map {
                resources.getString(it.toTitle())
            }
            is External -> filterMultipleOption.externalFilter.options.map {
                it.title
            }
        }
    }

    fun changeFilterOption(index: Int, isChecked: Boolean) {
        // Being a set, checking index 2 twice still leaves one entry, and unchecking an absent
        // index changes nothing.
        if (isChecked) checkedOptionsIndices.add(index) else checkedOptionsIndices.remove(index)
        // Sends the full current selection rather than the single change, e.g. checking 3 with {1}
        // already held sends [1, 3] in set order.
        sharedViewModel.changeOptionSelection(checkedOptionsIndices.toList())
    }

    fun isOptionChecked(index: Int) = checkedOptionsIndices.contains(index)

    fun applyOptionFilter() {
        sharedViewModel.applyOptionFilter()
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val MULTIPLE_OPTION_FILTER_KEY = "multiple_option_filter"
    }
}
