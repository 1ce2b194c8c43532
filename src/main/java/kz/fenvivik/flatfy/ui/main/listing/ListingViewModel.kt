/*
 * Drives the listing screen. It builds the tab strip and the pager from the tab types that the use
 * case returns for the Listing context. It also exposes flows for the filter badge count, the
 * per-tab counts and the city name, and passes sort and page changes to the shared SortTypeHolder.
 * Each call to setupPagerAndTabs clears and rebuilds both the tabs and the pager adapter. The tab
 * counts are fetched again whenever the offer-type filter, geo filter, country or retry trigger
 * emits.
 */
package kz.fenvivik.flatfy.ui.main.listing

import android.widget.LinearLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import kz.fenvivik.flatfy.ui.main.listing.rent.RentFragment

@HiltViewModel
class ListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val userActivityService: UserActivityService,
    private val sortTypeHolder: SortTypeHolder
) : BaseViewModel() {

    /**
     * The same context is passed to both tab queries, so the tabs and their counts come from one
     * set.
     */
    private val listingTabsContext by lazy { ListingTabContext.Listing }

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not log a second ListingOpen.
        userActivityService.trackUserActivity(UserActivity.ListingOpen)
    }

    /**
     * Emits 0 when no filter exists for the current offer type (null), otherwise its applied
     * count.
     */
    val filterAppliedCount = filterRepository
        .getCurrentObjectOfferTypeFilterFlow()
        .map { it?.appliedFiltersCount ?: 0 }

    fun getCurrentSortType(): BuildingSortType = sortTypeHolder.sortType.value

    fun setupPagerAndTabs(fragment: BaseFragment, pager: ViewPager2, tabsContainer: LinearLayout) {
        // Clearing first keeps repeated calls from appending duplicate tabs.
        tabsContainer.removeAllViews()

        val listingTabs = getListingTabsUseCase.getListingTabs(listingTabsContext)

        // Only the first tab starts selected, and every later tab gets a dp24 start margin; three
        // tabs give margins of 0, dp24 and dp24.
        listingTabs.forEachIndexed { i, tabType ->
            tabsContainer.addView(
                TabListing(tabsContainer.context).also {
                    it.layoutParams = LinearLayout
                        .LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        .also { lp ->
                            if (i != 0)
                                lp.setMarginStart(dp24)
                        }
                    it.isSelected = i == 0
                    it.setOnClickListener {
                        // Tabs and fragments are both built from listingTabs in the same order, so
                        // tab index i always matches pager page i.
                        pager.currentItem = i
                    }
                    it.tabType = tabType

                    // Any type other than these three makes error() throw IllegalStateException,
                    // which aborts the whole setup.
                    when (tabType) {
                        ListingTabType.PROJECTS -> it.title.setText(R.string.buildings)
                        ListingTabType.SALE -> it.title.setText(R.string.sell)
                        ListingTabType.RENT -> it.title.setText(R.string.rent)
                        else -> error("$tabType unsupported as listing tab type inside $listingTabsContext context")
                    }
                }
            )
        }

        // Holds factory lambdas rather than instances, so the adapter can build a fresh fragment
        // whenever it asks for a page.
        val fragments = listingTabs.map { tabType ->
            {
                when (tabType) {
                    ListingTabType.PROJECTS -> BuildingsFragment()
                    ListingTabType.SALE -> ApartmentsFragment()
                    ListingTabType.RENT -> RentFragment()
                    else -> error("$tabType unsupported as listing tab type inside $listingTabsContext context")
                }
            }
        }

        // FragmentStateAdapter(fragment) uses that fragment's child fragment manager and
        // lifecycle, so the pages live and die with it.
        pager.adapter = object : FragmentStateAdapter(fragment) {
            override fun createFragment(position: Int): BaseLayoutFragment {
                // Builds a new instance from the factory in the list above on every call. A new
                // pager adapter is created on every setupPagerAndTabs call.
                return fragments[position]()
            }

            override fun getItemCount(): Int = fragments.size
        }
    }

    /**
     * The four source values are ignored and act only as triggers. combine emits only after each
     * source has emitted once, and then on any later change.
     */
    val tabsWithCount: Flow<List<ListingTab>> = combine(
        filterRepository.getCurrentObjectOfferTypeFilterFlow(),
        filterRepository.geoFilter,
        geoRepository.country,
        sortTypeHolder.retryTrigger
    ) { _, _, _, _ ->
        getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext)
    }

    val cityName: Flow<String> = combine(filterRepository.geoFilter, geoRepository.country) { geoFilter, _ ->
        val repositoryFilterKey = geoFilter?.geoObjectId ?: throw IllegalStateException()
        geoRepository.getGeoObject(repositoryFilterKey).name
    }.catch { e ->
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun setCurrentListingPage(page: Int) {
        sortTypeHolder.changeCurrentListingPage(page)
    }

    fun setSortType(sortOrder: BuildingSortType) {
        sortTypeHolder.changeSortOrder(sortOrder)
    }

    fun openFilterScreen() {
        mainRouter.runCommands(Forward(Screens.Filter.main))
    }

    fun openSearchScreen() {
        mainRouter.runCommands(Forward(Screens.search))
    }

    val tabsOrderUpdatesFlow = getListingTabsUseCase.listingTabsUpdateEventsFlow
}
