/*
 * Screen-level view model for one area filter (total, living or kitchen). It reads the area type
 * from saved state and asks the filter scope's factory for a shared view model of that type. It
 * then re-exposes that model's count, bounds, distribution and highlighted-value flows. User edits
 * go straight through handleAreaChange and applyAreaFilter to the shared model, and exit hands
 * navigation to the router.
 */
package kz.fenvivik.flatfy.ui.filter.area

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.filter.option.RangeBounds
import com.jalvomex.domain.model.filter.option.RangeDistribution
import com.jalvomex.sdk.modules.filter.area.FilterAreaSharedViewModel
import com.jalvomex.sdk.modules.filter.area.FilterAreaType
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.HighlightedValues
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterAreaViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterScopeManager: FilterScopeManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val FILTER_AREA_TYPE_KEY = "filter_area_type"
    }

    /**
     * Throws while the view model is being built if no value was stored under
     * FILTER_AREA_TYPE_KEY, so whoever opens this screen must put the type in its arguments.
     */
    private val filterAreaType = savedStateHandle.get<FilterAreaType>(FILTER_AREA_TYPE_KEY)
        ?: error("Filter area type is missing")

    /**
     * The properties below read from this instance during construction, so it must stay declared
     * above them.
     */
    private val sharedViewModel: FilterAreaSharedViewModel = filterScopeManager.filterViewModelFactory.createFilterAreaViewModel(filterAreaType)

    fun getFilterAreaTitle(resources: Resources): String {
        return when (filterAreaType) {
            FilterAreaType.TOTAL -> resources.getString(R.string.area_total)
            FilterAreaType.LIVING -> resources.getString(R.string.area_living)
            FilterAreaType.KITCHEN -> resources.getString(R.string.area_kitchen)
        }
    }

    val filterCount: StateFlow<FilterResultCounts> = sharedViewModel.filterCount
    val areaFilter: FilterArea = sharedViewModel.area
    val areaBounds: StateFlow<RangeBounds> = sharedViewModel.areaBounds
    val areaDistribution: StateFlow<List<RangeDistribution.Item>> = sharedViewModel.areaDistribution
    val areaHighlightedValues: StateFlow<HighlightedValues> = sharedViewModel.areaHighlightedValues

    /**
     * Either bound may be null, and both are forwarded unchanged.
     */
    fun handleAreaChange(minArea: Int?, maxArea: Int?) {
        sharedViewModel.handleAreaChange(minArea, maxArea)
    }

    fun applyAreaFilter() {
        sharedViewModel.applyAreaFilter()
    }

    override fun exit() {
        mainRouter.exit()
    }
}
