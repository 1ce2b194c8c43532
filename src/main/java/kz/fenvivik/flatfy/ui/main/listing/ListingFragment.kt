/*
 * Drives the main listing screen: a pager of listing pages with a matching row of tab views, a
 * search field, a sort popup and a filter button with an applied-filter counter. setupViews
 * applies insets, then wires the pager, the search bar and the flows in a fixed order. The view
 * model builds the pages and tab views through setupPagerAndTabs, and is told of page changes,
 * sort choices and filter or search clicks. Collectors started with launchWhenResumed push
 * view-model state back into the views: badges, filter count and city name. They also rebuild the
 * tabs when their order changes.
 */
package kz.fenvivik.flatfy.ui.main.listing

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.sdk.modules.listing.ListingTabType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainListingBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.openFirstNonEmptyTab
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint(BaseLayoutFragment::class)
class ListingFragment : Hilt_ListingFragment(R.layout.fragment_main_listing) {

    override val binding by viewBinding(FragmentMainListingBinding::bind)
    private val viewModel by viewModels<ListingViewModel>()

    /**
     * Created lazily because it needs requireContext(), so it can only be built once the fragment
     * is attached; setupSort gives it its adapter and anchor.
     */
    private val sortTypePopUp by lazy {
        ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
    }

    /**
     * Set only after the first setupPagerAndTabs call, so tab-order emissions never rebuild tabs
     * before the initial build has run.
     */
    private var isTabsInitialized: Boolean = false

    override fun setupViews() {
        Insettie.applyTo(
            binding.root,
            insets = Insettie.statusBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        Insettie.getInsetSize(binding.root, Insettie.navigationBar) { insets ->
            binding.viewMainListingNavigationBg.updateLayoutParams {
                // Covers the bottom inset plus the bottom navigation height, minus 4 dp; e.g. a 63
                // px inset, 168 px navigation and 12 px for 4 dp give 219 px.
                height = insets.bottom + FixedSizes.bottomNavigation - 4.toPx()
            }
        }

        // The pager must be set up before search and flows, since setupPager also starts the
        // tab-order and per-tab count collectors that read the tab views.
        setupPager()
        setupSearch()
        observeFilterAppliedCount()
        observeCityName()
    }

    private fun setupPager() = binding.run {
        pagerMainListing.disableNestedScrolling()

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Tab views are matched to pages by index, so the child at index position is
                // marked selected and every other child is deselected.
                viewModel.setCurrentListingPage(position)

                containerMainListingTabs.forEachIndexed { index, tab ->
                    tab.isSelected = index == position
                }
            }
        }

        // the callback is only registered while the fragment is started
        LifecycleEventDispatcher(
            this@ListingFragment,
            onStart = {
                pagerMainListing.registerOnPageChangeCallback(pageChangeCallback)
            },
            onStop = {
                pagerMainListing.unregisterOnPageChangeCallback(pageChangeCallback)
            }
        )

        // Builds the pages and tab views; observeTabsOrderUpdate calls it again whenever the tab
        // order changes.
        viewModel.setupPagerAndTabs(
            fragment = this@ListingFragment,
            pager = binding.pagerMainListing,
            tabsContainer = binding.containerMainListingTabs
        )

        observeTabsOrderUpdate()
        observeFilterCount()
        isTabsInitialized = true
    }

    private fun setupSearch() {
        binding.appBarListingSearch.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset != 0) {
                    hideSortPopUp()
                }
            }
        )

        setupSort()
        binding.btnListingFilter.setOnClickListener {
            viewModel.openFilterScreen()
        }
        binding.tvListingSearch.setOnClickListener {
            viewModel.openSearchScreen()
        }
    }

    /* SORT | START */
    private fun setupSort() = binding.run {
        // Titles follow the order of BuildingSortType.values, so an adapter position doubles as an
        // index into that list on click.
        val sortValues = BuildingSortType.values.map {
            btnListingSort.getString(it.toTitle())
        }

        val sortAdapter = object : ArrayAdapter<String>(
            btnListingSort.context,
            R.layout.item_sort,
            sortValues
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as MaterialTextView

                // The entry for the active sort type is disabled, matched by comparing its ordinal
                // with the position; this holds only while values is in ordinal order.
                view.isEnabled = viewModel.getCurrentSortType().ordinal != position
                view.text = sortValues[position]

                return view
            }
        }

        // Captured by both listeners and cleared on every dismiss, whether from an item click, an
        // outside tap or hideSortPopUp, so the next button tap opens the popup again.
        var isWindowShown = false

        sortTypePopUp.apply {
            anchorView = cardListingSearch
            setAdapter(sortAdapter)
            setOnItemClickListener { _, _, position, _ ->
                viewModel.setSortType(BuildingSortType.values[position])
                this@apply.dismiss()
            }
            setOnDismissListener {
                isWindowShown = false
            }
            setDropDownAlwaysVisible(true)
            // 56 dp per entry; with four sort types the popup is 224 dp tall.
            height = 56.toPx() * sortValues.size
        }

        btnListingSort.setOnClickListener {
            if (isWindowShown)
                sortTypePopUp.dismiss()
            else {
                sortTypePopUp.show()
                isWindowShown = true
            }
        }
    }

    fun hideSortPopUp() {
        sortTypePopUp.dismiss()
    }
    /* SORT | END */

    // redirect to the tab of the given type
    fun changeTab(tab: ListingTabType) {
        // Finds the first tab view whose tabType matches and simulates a tap on it; if no tab
        // matches, nothing happens.
        binding.containerMainListingTabs
            .children
            .firstOrNull { (it as TabListing).tabType == tab }
            ?.callOnClick()
    }

    /* FLOW | START */

    private fun observeFilterAppliedCount(): Job {
        val filterAppliedCount = viewModel.filterAppliedCount
        // launchWhenResumed suspends collection while the fragment is not resumed, so binding is
        // touched only while the view is shown.
        return lifecycleScope.launchWhenResumed {
            filterAppliedCount.collect {
                // Zero or negative counts hide the indicator; invisible() is used rather than
                // gone, which keeps its layout space.
                if (it > 0) {
                    // show filter count indicator
                    binding.tvListingFilterCount.visible()
                    binding.tvListingFilterCount.text = "$it"
                } else {
                    // hide filter count indicator
                    binding.tvListingFilterCount.invisible()
                }
            }
        }
    }

    private fun observeTabsOrderUpdate(): Job {
        val tabsOrderUpdatesFlow = viewModel.tabsOrderUpdatesFlow
        return lifecycleScope.launchWhenResumed {
            tabsOrderUpdatesFlow.collect {
                // Emissions before the first tab build are ignored, because the tabs do not exist
                // yet.
                if (isTabsInitialized)
                    viewModel.setupPagerAndTabs(
                        fragment = this@ListingFragment,
                        pager = binding.pagerMainListing,
                        tabsContainer = binding.containerMainListingTabs
                    )
            }
        }
    }

    private fun observeFilterCount(): Job {
        val tabsWithCount = viewModel.tabsWithCount
        return lifecycleScope.launchWhenResumed {
            tabsWithCount.collect {
                // Each count is written to the tab view whose tabType matches; types with no tab
                // view are skipped, and a null count yields a null badge text.
                it.forEach { tab ->
                    val tabIndex = binding.containerMainListingTabs.children
                        .indexOfFirst { child ->
                            (child as TabListing).tabType == tab.type
                        }

                    if (tabIndex >= 0) {
                        (binding.containerMainListingTabs[tabIndex] as TabListing)
                            .badgeText = tab.count?.toString()
                    }
                }

                // Runs on every emission of counts, so the selected page can change whenever the
                // counts update and the shown tab has no objects.
                it.openFirstNonEmptyTab(
                    binding.containerMainListingTabs,
                    binding.pagerMainListing
                )
            }
        }
    }

    /**
     * The city name is shown as the search field's text.
     */
    private fun observeCityName(): Job {
        val cityName = viewModel.cityName
        return lifecycleScope.launchWhenResumed {
            cityName.collect {
                binding.tvListingSearch.text = it
            }
        }
    }

    /* FLOW | END */
}
