/*
 * Holds the listing's sort choice and a retry signal as state flows in one singleton, so every
 * class that injects it shares the same values. Changing the sort updates the flow first and then
 * sends the matching analytics event.
 */
package kz.fenvivik.flatfy.ui.main.listing

import com.jalvomex.analytics.generated.ListAnalytics
import com.jalvomex.domain.model.building.BuildingSortType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.fenvivik.flatfy.ui.common.utils.RetryTrigger

@Singleton
class SortTypeHolder @Inject constructor(
    private val listAnalytics: ListAnalytics
) {
    private val _retryTrigger = MutableStateFlow(RetryTrigger())
    val retryTrigger: StateFlow<RetryTrigger> = _retryTrigger.asStateFlow()

    /**
     * Starts at POPULARITY, so collectors get that value before any changeSortOrder call.
     */
    private val _sortType = MutableStateFlow(BuildingSortType.POPULARITY)
    val sortType: StateFlow<BuildingSortType> = _sortType.asStateFlow()

    private val _currentListingPage = MutableStateFlow(0)

    fun changeCurrentListingPage(page: Int) {
        _currentListingPage.tryEmit(page)
    }

    /**
     * The analytics event is sent on every call, even when the type equals the current one, while
     * the state flow emits nothing new for an equal enum value.
     */
    fun changeSortOrder(sortType: BuildingSortType) {
        _sortType.tryEmit(sortType)
        when (sortType) {
            BuildingSortType.DATE -> listAnalytics.sendSortDateEvent()
            BuildingSortType.POPULARITY -> listAnalytics.sendSortDefaultEvent()
            BuildingSortType.PRICE_ASC -> listAnalytics.sendSortPriceAscEvent()
            BuildingSortType.PRICE_DESC -> listAnalytics.sendSortPriceDescEvent()
            BuildingSortType.AREA_DESC -> listAnalytics.sendSortAreaDescEvent()
            BuildingSortType.AREA_ASC -> listAnalytics.sendSortAreaAscEvent()
            // Other sort types have no analytics event
            else -> {}
        }
    }

    /**
     * Each call emits a fresh RetryTrigger. Whether collectors see it depends on RetryTrigger's
     * equality, since a state flow skips values equal to its current one.
     */
    fun retry() = _retryTrigger.tryEmit(RetryTrigger())
}
