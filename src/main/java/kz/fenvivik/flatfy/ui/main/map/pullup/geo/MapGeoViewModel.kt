/*
 * ViewModel for a map pull-up about one geo object, whose id must be in the saved state under
 * GEO_ID_KEY. It exposes the object's name and category, and the listing tabs with their counts,
 * as cold flows, so each collection fetches again. setupPagerAndTabs builds one tab view and one
 * ViewPager2 page per listing tab, keeps them in sync while the fragment is started, and then runs
 * the caller's action. The other methods hand navigation to the routers, and exit closes the
 * pull-up before leaving.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType.PROJECTS
import com.jalvomex.sdk.modules.listing.ListingTabType.RENT
import com.jalvomex.sdk.modules.listing.ListingTabType.SALE
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages.MapGeoProjectsFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages.MapGeoRentFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages.MapGeoSaleFragment

@HiltViewModel
class MapGeoViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Holds the last parent id visited by buildParentGeoObjectName; it stays set after the call
     * returns and is read by later calls.
     */
    private var lastGeoId: Int? = null
    /**
     * Throws IllegalArgumentException while the ViewModel is being built if the argument is
     * absent, so the id is never null later.
     */
    private val geoId = requireNotNull(savedStateHandle.get<Int>(GEO_ID_KEY)) {
        "Cannot open geo pullUp without geoId argument"
    }
    private val listingTabsContext by lazy { ListingTabContext.MapGeoPullup }

    /**
     * On a failed fetch the error is logged and the flow completes without emitting, so collectors
     * see no value rather than an exception; the second GeoInfo field is always an empty string.
     */
    val geoObject: Flow<GeoInfo> = flow {
        runCatching {
            val geo = geoRepository.getGeoObject(geoId)
            GeoInfo(geo.name, "", geo.category)
        }
            .onSuccess { emit(it) }
            .onFailure { logError("Failed to load geoObject $it") }
    }

    /**
     * Unlike geoObject, failures here are not caught and reach the collector.
     */
    val tabsWithCount: Flow<List<ListingTab>> = flow {
        emit(getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext))
    }

    /**
     * Walks up the parent chain, adding each parent's name. For example, a geo with parent 5,
     * whose parent 9 has no parent, gives "name5 • name9". The walk stops when parentId is null,
     * when it equals lastGeoId, or when a fetch fails, and then returns the names gathered so far.
     */
    private suspend fun buildParentGeoObjectName(
        currentGeo: GeoObject,
        parents: List<String> = emptyList()
    ): String {
        val parentId = currentGeo.parentId

        if (parentId == null || lastGeoId == parentId) {
            return parents.joinToString(" • ")
        }

        lastGeoId = parentId

        val parentGeo = runCatching {
            geoRepository.getGeoObject(parentId)
        }.getOrNull() ?: return parents.joinToString(" • ")

        val newParents = parents + parentGeo.name
        return buildParentGeoObjectName(parentGeo, newParents)
    }

    /**
     * Work runs in viewModelScope, so the views fill in asynchronously. An unsupported tab type
     * throws inside the coroutine and stops all later steps, including action.
     */
    fun setupPagerAndTabs(
        fragment: BaseFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout,
        action: () -> Unit
    ) {
        viewModelScope.launch {
            val listingTabs = getListingTabsUseCase.getListingTabs(listingTabsContext)

            tabsContainer.apply {
                listingTabs.forEachIndexed { index, listingTabType ->
                    val tab = TabListing(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ).apply {
                            // The first tab has no start margin and each later tab is set dp24
                            // from the one before it.
                            marginStart = if (index == 0) 0 else dp24
                        }

                        // Only the first tab starts selected, matching the pager's initial page 0.
                        isSelected = index == 0
                        setOnClickListener { pager.currentItem = index }

                        tabType = listingTabType
                        when (listingTabType) {
                            PROJECTS -> title.setText(R.string.buildings)
                            SALE -> title.setText(R.string.sell)
                            RENT -> title.setText(R.string.rent)
                            else -> error(
                                "$listingTabType unsupported as listing tab type " +
                                        "inside $listingTabsContext context"
                            )
                        }
                    }

                    this.addView(tab)
                }
            }

            // Stores factories rather than fragments, so the adapter can create a fresh page
            // whenever it needs one.
            val fragments = listingTabs.map { tabType ->
                {
                    when (tabType) {
                        PROJECTS -> MapGeoProjectsFragment()
                        SALE -> MapGeoSaleFragment()
                        RENT -> MapGeoRentFragment()
                        else -> error(
                            "$tabType unsupported as listing tab type " +
                                    "inside $listingTabsContext context"
                        )
                    }
                }
            }

            pager.run {
                // Tying the adapter to the host fragment puts the pages under that fragment's
                // child FragmentManager and lifecycle.
                adapter = object : FragmentStateAdapter(fragment) {
                    // Builds a new instance from the factory above on every call.
                    override fun createFragment(position: Int): Fragment = fragments[position]()
                    override fun getItemCount(): Int = fragments.size
                }
            }

            // Keeps the selected tab in sync with the current pager page
            val onPagerPageSelectedListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Matches by child index, which assumes tabsContainer holds exactly the tabs
                    // added above, in the same order.
                    tabsContainer.children.forEachIndexed { index, view ->
                        view.isSelected = index == position
                    }
                }
            }

            // The callback is registered only between onStart and onStop, so page changes are
            // mirrored to the tabs only while the fragment is started.
            LifecycleEventDispatcher(
                fragment,
                onStart = { pager.registerOnPageChangeCallback(onPagerPageSelectedListener) },
                onStop = { pager.unregisterOnPageChangeCallback(onPagerPageSelectedListener) }
            )

            action.invoke()
        }
    }

    fun restoreGeoObjectCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    fun openListingTab(currentTab: TabListing) {
        // Throws if the tab has no type; tabs built by setupPagerAndTabs always have one set.
        mainRouter.openMainMenuItem(MainMenuCommand.Listing(currentTab.tabType!!))
    }

    override fun exit() {
        // The pull-up is marked closed before the main router exits.
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    companion object {
        /**
         * The key under which callers must put the geo id in the saved state.
         */
        const val GEO_ID_KEY = "geo_id_map_pullup_geo"
    }
}
