/*
 * Backs the main filter screen by opening a filter scope, taking a shared filter model from that
 * scope's factory and re-exposing its flows for each filter section. Each section has a clear
 * method that delegates to the shared model and an open method that forwards the router to a
 * dedicated sub-screen. Chosen filters are applied or dismissed only when exit runs, depending on
 * whether applyFilter was called before it. The scope opened on creation is closed again in
 * onCleared. It also fits a list of chosen options into a cell's subtitle and counts the options
 * that did not fit.
 */
package kz.fenvivik.flatfy.ui.filter

import android.view.View
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.FilterDeveloperOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.filter.FilterSharedViewModel
import com.jalvomex.sdk.modules.filter.area.FilterAreaType
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.FilterSectionGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val currencyHolder: CurrencyHolder,
    private val filterScopeManager: FilterScopeManager,
) : BaseViewModel() {

    private val filterSharedViewModel: FilterSharedViewModel

    /**
     * The scope must be opened before its factory is read. Kotlin runs initializers in declaration
     * order, so this block assigns filterSharedViewModel before the properties below read it.
     * Moving those properties above this block would make them read the field before it is
     * assigned.
     */
    init {
        filterScopeManager.openScope()
        filterSharedViewModel = filterScopeManager
            .filterViewModelFactory
            .createFilterViewModel()
    }

    val mainFilterResultCount: StateFlow<FilterResultCounts> = filterSharedViewModel.run { filterCount }
    val filterSectionsGroups: StateFlow<List<FilterSectionGroup>> = filterSharedViewModel.run { filterSectionGroups }

    val currentGeoObject: Flow<GeoObject> = filterSharedViewModel.run { geoObject }
    val offerType: StateFlow<ObjectOfferType> = filterSharedViewModel.run { objectOfferType }
    val sellingType: StateFlow<List<ApartmentType>> = filterSharedViewModel.run { sellingTypes }
    /**
     * Combining with the current currency re-emits the same price whenever the currency changes,
     * so collectors redraw the price in the new currency. The currency value itself is discarded,
     * and nothing is emitted until both flows have produced a value.
     */
    val priceFilter: Flow<FilterPrice> = filterSharedViewModel.run {
        price.combine(currencyHolder.currentCurrency) { price, _ -> price }
    }
    val areaFilter: StateFlow<FilterArea> = filterSharedViewModel.run { area }
    val livingAreaFilter: StateFlow<FilterArea> = filterSharedViewModel.run { livingArea }
    val kitchenAreaFilter: StateFlow<FilterArea> = filterSharedViewModel.run { kitchenArea }
    val readyState: StateFlow<List<ReadyStateOption>> = filterSharedViewModel.run { readyState }
    val developers: Flow<List<FilterDeveloperOption>> = filterSharedViewModel.run { developers }
    val buildingClasses: StateFlow<List<BuildingClassOption>> = filterSharedViewModel.run { buildingClasses }
    val externalFilters: StateFlow<Map<ExternalFilter.Tag, List<ExternalFilter.Option>>> =
        filterSharedViewModel.run { externalFilters }

    /**
     * Set only by applyFilter and read only in exit, where it decides between applying and
     * dismissing.
     */
    private var isApplied = false

    fun openGeoObjectsFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.city))
    }

    fun setOfferType(offerType: ObjectOfferType) {
        filterSharedViewModel.setObjectOfferType(offerType)
    }

    fun clearSellerTypeFilter() {
        filterSharedViewModel.clearSellingTypeFilter()
    }

    fun openSellerTypeFilter() {
        // Passes the shared model's available selling types, so the option screen offers only
        // those.
        mainRouter.runCommands(
            Forward(Screens.Filter.multipleOption(FilterMultipleOptions.SellingType(filterSharedViewModel.availableSellingTypes)))
        )
    }

    fun clearPriceFilter() {
        filterSharedViewModel.clearPriceFilter()
    }

    fun openPriceFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.price))
    }

    fun clearAreaFilter() {
        filterSharedViewModel.clearAreaFilter()
    }

    fun openAreaFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.area(FilterAreaType.TOTAL)))
    }

    fun clearLivingAreaFilter() {
        filterSharedViewModel.clearLivingAreaFilter()
    }

    fun openLivingAreaFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.area(FilterAreaType.LIVING)))
    }

    fun clearKitchenAreaFilter() {
        filterSharedViewModel.clearKitchenAreaFilter()
    }

    fun openKitchenAreaFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.area(FilterAreaType.KITCHEN)))
    }

    fun clearReadyStateFilter() {
        filterSharedViewModel.clearReadyStateFilter()
    }

    fun openReadyStateFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.ReadyState)))
    }

    fun clearDevelopersFilter() {
        filterSharedViewModel.clearDevelopersFilter()
    }

    fun openDevelopersFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.developers))
    }

    fun clearBuildingClassFilter() {
        filterSharedViewModel.clearBuildingClassFilter()
    }

    fun openBuildingClassesFilter() {
        mainRouter.runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.BuildingClass)))
    }

    fun clearExternalFilter(externalFilter: com.jalvomex.domain.model.filter.option.ExternalFilter) {
        // Only the tag of the external filter is used to clear it.
        filterSharedViewModel.clearExternalFilter(externalFilter.tag)
    }

    fun openExternalFilter(externalFilter: com.jalvomex.domain.model.filter.option.ExternalFilter) {
        mainRouter.runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.External(externalFilter))))
    }

    /**
     * The list may hold options of mixed types, and any type not matched below adds an empty
     * title. An empty list clears the subtitle and leaves the ellipsized count untouched.
     */
    fun setOptionTruncatedSubtitle(cell: FilterCellView, options: List<*>) {
        if (options.isEmpty()) {
            cell.setSubtitle(null)
            return
        }

        // Joins option titles until the view width is reached; the overflowing title is cut
        // and ended with "...", and every option not fully shown is counted as ellipsized.
        fun updateCellTitle(view: View) {
            val paint = cell.emptyCellTextView.paint

            var subtitle = ""
            var ellipsizedCount = 0
            var isEllipsized = false

            options.forEachIndexed { index, option ->
                val optionTitle = when (option) {
                    is ApartmentType -> cell.getString(option.toTitle())
                    is ReadyStateOption -> option.toTitle(cell.resources)
                    is FilterDeveloperOption -> option.name
                    is BuildingClassOption -> cell.getString(option.toTitle())
                    is com.jalvomex.domain.model.filter.option.ExternalFilter.Option -> option.title
                    else -> ""
                }

                // The text built so far is measured before the next title is added. Once it no
                // longer fits, or once truncation has happened, every remaining option only raises
                // the count.
                val spaceAvailable = paint.measureText(subtitle) <= view.width
                if (spaceAvailable && !isEllipsized) {
                    subtitle += optionTitle
                    if (index != options.size - 1) {
                        subtitle += ", "
                    }

                    // Example with a width of 100 px: "A, " measures 40 and fits. Adding "B, "
                    // makes it 110, so characters are trimmed until it fits, "..." is appended and
                    // the count becomes 1. C is then skipped and counted, which gives 2.
                    if (paint.measureText(subtitle) > view.width) {
                        // Drops one character at a time and re-measures after each drop, so the
                        // loop stops at the longest prefix that fits the view width.
                        do {
                            val newSubtitle = subtitle.dropLast(1)
                            subtitle = newSubtitle
                        } while (paint.measureText(subtitle) > view.width)

                        subtitle += "..."
                        isEllipsized = true
                        ellipsizedCount++
                    }
                } else {
                    ellipsizedCount++
                }
            }

            // The count is passed separately, so the cell can show how many options are hidden or
            // cut.
            cell.setSubtitle(subtitle)
            cell.setEllipsizedCount(ellipsizedCount)
        }

        // Width is only meaningful after layout. If the view is laid out and no new layout is
        // pending, the subtitle is built at once. Otherwise building waits for the next layout
        // pass, because a width of zero would leave room for nothing.
        if (cell.emptyCellTextView.isLaidOut && !cell.emptyCellTextView.isLayoutRequested) {
            updateCellTitle(cell.emptyCellTextView)
        } else {
            cell.emptyCellTextView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                        p4: Int,
                        p5: Int,
                        p6: Int,
                        p7: Int,
                        p8: Int
                    ) {
                        // The listener removes itself before building, so the subtitle is computed
                        // once rather than on every later layout change.
                        cell.emptyCellTextView.removeOnLayoutChangeListener(this)
                        updateCellTitle(cell.emptyCellTextView)
                    }
                }
            )
        }
    }

    fun clearFilter() {
        filterSharedViewModel.clearFilter()
    }

    fun applyFilter() {
        // Only records the intent. The shared model is told to apply when exit runs.
        isApplied = true
    }

    override fun exit() {
        // Navigation leaves the screen first. The shared model then either applies the pending
        // filter or dismisses the screen, depending on whether applyFilter was called.
        mainRouter.exit()
        if (isApplied) {
            filterSharedViewModel.applyFilter()
        } else {
            filterSharedViewModel.dismissFilterScreen()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the scope opened in init, pairing the two over the view model's lifetime.
        filterScopeManager.closeScope()
    }
}
