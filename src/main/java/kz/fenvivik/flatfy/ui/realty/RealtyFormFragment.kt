/*
 * Shows a two-page realty form in a ViewPager2, with the add form on page 0 and its preview on
 * page 1, and changes pages only from code. The toolbar arrow and the back press both return from
 * the preview to page 0 and otherwise leave the screen. Tapping the progress view jumps to the
 * preview. While the fragment is resumed, two view-model flows drive that view: one hides it while
 * the drop-down shows, the other sets its loading or progress state.
 */
package kz.fenvivik.flatfy.ui.realty

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentRealtyFormBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.realty.add.RealtyAddFragment
import kz.fenvivik.flatfy.ui.realty.preview.RealtyPreviewFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Hilt generates Hilt_RealtyFormFragment with BaseLayoutFragment as its superclass, so this class
 * gets the base behaviour through that generated parent.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class RealtyFormFragment : Hilt_RealtyFormFragment(R.layout.fragment_realty_form) {

    override val binding by viewBinding(FragmentRealtyFormBinding::bind)
    private val viewModel: RealtyFormViewModel by viewModels()

    private val adapterRealtyForm
        // A new adapter for each view, tied to the view's lifecycle; the child page fragments live
        // in this fragment's child fragment manager.
        get() = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            // The count must match the branches in createFragment, because any other position
            // throws.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RealtyAddFragment()
                1 -> RealtyPreviewFragment()
                else -> throw IllegalArgumentException("No fragment for position $position for realty form")
            }
        }

    override fun setupViews() {
        Insettie.applyTo(
            binding.root,
            insets = Insettie.statusBar,
            strategy = Insettie.InsetsStrategy.PADDING,
        )

        binding.toolbarRealtyAdd.setNavigationOnClickListener {
            // From any page other than the form, the arrow goes back to page 0 with smooth
            // scrolling; only on page 0 does it ask the view model to exit.
            if (binding.pagerRealtyForm.currentItem != 0) {
                binding.pagerRealtyForm.setCurrentItem(0)
            } else {
                viewModel.exit()
            }
        }

        binding.pagerRealtyForm.run {
            // Swiping is turned off, so pages change only through the setCurrentItem calls in this
            // class.
            isUserInputEnabled = false
            adapter = adapterRealtyForm

            // Updates the toolbar title for the selected page
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // do nothing
                }

                override fun onPageSelected(position: Int) {
                    binding.toolbarRealtyAdd.title = getString(
                        when (position) {
                            0 -> R.string.realty_form_toolbar_add
                            else -> R.string.realty_form_ad_yours
                        },
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // do nothing
                }
            }

            // The title callback is tied to this fragment's start and stop, so it is attached only
            // during that span.
            LifecycleEventDispatcher(
                lifecycleOwner = this@RealtyFormFragment,
                onStart = { registerOnPageChangeCallback(pageChangeCallback) },
                onStop = { unregisterOnPageChangeCallback(pageChangeCallback) },
            )
        }

        binding.progressRealtyAdd.setOnClickListener {
            // Passing false jumps straight to the preview with no scroll animation.
            binding.pagerRealtyForm.setCurrentItem(1, false)
        }

        observeDropDownVisibility()
        observeFormProgress()
    }

    private fun observeDropDownVisibility(): Job =
        lifecycleScope.launchWhenResumed {
            viewModel.isDropDownVisible.collect { isDropDownVisible ->
                binding.progressRealtyAdd.isInvisible = isDropDownVisible
            }
        }

    private fun observeFormProgress(): Job =
        lifecycleScope.launchWhenResumed {
            // Only Success and Loading change the view, so Failure and Initial leave the last
            // progress shown.
            viewModel.formProgress.collect { progressState ->
                when (progressState) {
                    is DataLoadingState.Success -> {
                        binding.progressRealtyAdd.setProgress(progressState.data)
                    }
                    is DataLoadingState.Loading -> binding.progressRealtyAdd.setLoading()
                    is DataLoadingState.Failure, is DataLoadingState.Initial -> Unit
                }
            }
        }

    /**
     * Returns true when the press is used to move from the preview to page 0 without animation; on
     * page 0 the base class decides.
     */
    override fun onBackPressed(): Boolean =
        if (binding.pagerRealtyForm.currentItem != 0) {
            binding.pagerRealtyForm.setCurrentItem(0, false)
            true
        } else super.onBackPressed()

    companion object {
        // A null realtyId is still stored under "realty_id", so readers of the arguments can get a
        // null value for that key.
        fun newInstance(sourceTag: Analytics.SourceTag, realtyId: Int?) = RealtyFormFragment().apply {
            arguments = bundleOf(
                "REALTY_FORM_SOURCE" to sourceTag,
                "realty_id" to realtyId,
            )
        }
    }
}
