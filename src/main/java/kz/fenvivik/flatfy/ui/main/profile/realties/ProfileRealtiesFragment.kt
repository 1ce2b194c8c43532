/*
 * Shows a profile screen that splits the user's realties into two pager pages, published and
 * drafts, with two tab views above them. setupViews connects the back and add buttons to the view
 * model and builds the pager. It then starts three coroutines that collect view-model flows while
 * the fragment is resumed: one index flow moves the pager, and two count flows fill the tab
 * badges. Tab selection is never set directly. Tab clicks, and the index flow, change the pager
 * page, and the page callback then marks the matching tab as selected.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtiesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedFragment

/**
 * Hilt generates Hilt_ProfileRealtiesFragment as a subclass of BaseLayoutFragment, so this class
 * inherits the base layout behaviour through it.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class ProfileRealtiesFragment : Hilt_ProfileRealtiesFragment(R.layout.fragment_profile_realties) {
    override val binding: FragmentProfileRealtiesBinding by viewBinding(FragmentProfileRealtiesBinding::bind)
    private val viewModel: ProfileRealtiesViewModel by viewModels()

    override fun setupViews() {
        // system elements appearance settings
        Insettie.applyTo(arrayOf<View>(binding.root), Insettie.systemBars, Insettie.InsetsStrategy.PADDING)

        binding.btnBack.setOnClickListener {
            viewModel.exit()
        }

        binding.btnProfileRealtiesAddRealty.setOnClickListener {
            viewModel.openRealtyForm()
        }

        setupTabsAndPager()
        observePublishedCount()
        observeDraftsCount()
    }

    /**
     * Ends by starting the tab-index collector and returns that collector's Job.
     */
    private fun setupTabsAndPager(): Job {
        with(binding) {
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 0 is published and page 1 is drafts, matching the order in
                    // createFragment and in the tab click handlers.
                    tabProfileRealtiesPublished.isSelected = position == 0
                    tabProfileRealtiesDrafts.isSelected = position == 1
                }
            }
            // the page callback is registered and unregistered along with the fragment lifecycle
            LifecycleEventDispatcher(
                this@ProfileRealtiesFragment,
                null,
                { pagerMainListing.registerOnPageChangeCallback(pageChangeCallback) },
                null,
                null,
                { pagerMainListing.unregisterOnPageChangeCallback(pageChangeCallback) }
            )

            pagerMainListing.setAdapter(
                object : FragmentStateAdapter(this@ProfileRealtiesFragment) {
                    // Must match the branches in createFragment, because any other position throws
                    // IllegalStateException.
                    override fun getItemCount(): Int = 2

                    override fun createFragment(position: Int): Fragment = when (position) {
                        0 -> ProfileRealtyPublishedFragment()
                        1 -> ProfileRealtyDraftsFragment()
                        else -> error("Unsupported page index")
                    }
                }
            )

            // Only moves the pager; the tab's selected state changes when the page callback fires.
            tabProfileRealtiesPublished.setOnClickListener {
                pagerMainListing.setCurrentItem(0)
            }
            tabProfileRealtiesDrafts.setOnClickListener {
                pagerMainListing.setCurrentItem(1)
            }
        }
        return observeProfileRealtiesTab()
    }

    /**
     * Collection pauses while the fragment is not resumed. A count of 3 shows as the badge text
     * "3".
     */
    private fun observePublishedCount() = lifecycleScope.launchWhenResumed {
        viewModel.publishedCount.collect {
            binding.tabProfileRealtiesPublished.badgeText = it.toString()
        }
    }

    private fun observeDraftsCount() = lifecycleScope.launchWhenResumed {
        viewModel.draftsCount.collect {
            binding.tabProfileRealtiesDrafts.badgeText = it.toString()
        }
    }

    private fun observeProfileRealtiesTab() = lifecycleScope.launchWhenResumed {
        viewModel.profileRealtiesTabIndex.collect {
            // ViewPager2 clamps the index into 0..1, and setting it also fires onPageSelected,
            // which updates the tabs.
            binding.pagerMainListing.currentItem = it
        }
    }
}
