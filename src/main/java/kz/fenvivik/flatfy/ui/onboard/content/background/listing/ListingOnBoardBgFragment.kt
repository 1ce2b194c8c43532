/*
 * Shows the animated background for the listing onboarding step: a pager of building cards that
 * the user cannot swipe, plus a notification card that slides in on the notifications step.
 * Building lists from this fragment's own view model fill the pager. Each time a card's animation
 * ends, the adapter reports that card's building and a position, and the fragment schedules a fake
 * drag to that position. The parent fragment's view model supplies two things: the card scale
 * factor, used to size the side peeks and the notification margin once the pager has a size, and
 * the current step. The `currentBuilding` and `scrollJob` fields are shared by the adapter
 * callback and the step observer.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.building.Building
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardBgListingBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.extensions.fakeDragToItem
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setShowSideItems
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseLayoutFragment::class)
class ListingOnBoardBgFragment : Hilt_ListingOnBoardBgFragment(R.layout.fragment_onboard_bg_listing) {

    override val binding: FragmentOnboardBgListingBinding by viewBinding(FragmentOnboardBgListingBinding::bind)

    private val viewModel: ListingOnBoardBgViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this fragment reads the same step flow and scale factor as
     * anything else that scopes `OnBoardViewModel` to that parent.
     */
    private val parentViewModel: OnBoardViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built lazily, so `parentViewModel` is first read on first use of the adapter, which happens
     * in `setupViews`. The callback records the finished building, then queues a scroll to the
     * position the adapter passes.
     */
    private val adapterBuildings: AdapterBuildingsOnBoard by lazy {
        AdapterBuildingsOnBoard(this@ListingOnBoardBgFragment, parentViewModel.cardScaleFactor).apply {
            setOnAnimationEndListener { building, position ->
                currentBuilding = building
                // A card's animation can end after the step was left and this fragment removed.
                if (isAdded) binding.pagerOnBoardListing.addDelayedScrollJobInLifecycle(position)
            }
        }
    }

    /**
     * Holds the last building whose animation ended, or the first item of the newest list. It is
     * null when that list is empty.
     */
    private var currentBuilding: Building? = null

    /**
     * Used as the hidden position of the notification card. `setupScaling` lowers it once by half
     * the computed bottom margin.
     */
    private var notificationTranslationY = 400f.toPx()
    /**
     * Kept so that each step change can cancel a running slide before starting the next one.
     */
    private var notificationAnimator: ViewPropertyAnimator? = null

    /**
     * The pager and adapter are set up before the observers, because both observers use the
     * adapter and the pager.
     */
    override fun setupViews() {
        setupInsets()
        setupBuildingsList()
        observeBuildings()
        observeCurrentStep()
    }

    private fun setupInsets() {
        Insettie.applyTo(
            binding.pagerOnBoardListing,
            insets = Insettie.statusBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
    }

    private fun setupBuildingsList() {
        with(binding) {
            pagerOnBoardListing.apply {

                adapter = adapterBuildings
                // With swiping off, the pager moves only through `setCurrentItem` and fake drags.
                isUserInputEnabled = false

                // Side offsets and the notification card position depend on the pager size
                fun setupScaling() {
                    val pagerWidth = width
                    // For example, a width of 1000 with a scale of 0.8 gives (1000 − 800) / 2 =
                    // 100. That becomes a 33 px inset and a 67 px inset, which always add up to
                    // `sideSpace`.
                    val sideSpace = ((pagerWidth - pagerWidth * parentViewModel.cardScaleFactor) / 2).roundToInt()
                    setShowSideItems(sideSpace / 3, sideSpace - sideSpace / 3)

                    cardOnBoardNotification.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        val pagerHeight = pagerOnBoardListing.height
                        // For example, if the height is 2000, the scale is 0.8 and `48.toPx()` is
                        // 144, then 2000 − 1600 − 144 = 256. The card then rests at a translationY
                        // of 128, and the hidden target becomes `400f.toPx()` − 128.
                        bottomMargin = pagerHeight - (pagerHeight * parentViewModel.cardScaleFactor).roundToInt() - 48.toPx()
                        val bottomMarginFloat = bottomMargin / 2f
                        notificationTranslationY -= bottomMarginFloat
                        cardOnBoardNotification.translationY = bottomMarginFloat
                    }

                    // Asks the adapter to rebind a newly selected page 100 ms after it is
                    // selected. The work runs in the pager's view-tree lifecycle scope, and
                    // nothing is launched if the pager has no lifecycle owner.
                    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            pagerOnBoardListing.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                                delay(100)
                                adapterBuildings.notifyItemChanged(position)
                            }
                        }
                    }
                    // Registration and unregistration are handed to `LifecycleEventDispatcher`
                    // with this fragment, so the page callback is added and removed by lifecycle
                    // events, not here.
                    LifecycleEventDispatcher(
                        this@ListingOnBoardBgFragment,
                        null,
                        { pagerOnBoardListing.registerOnPageChangeCallback(pageChangeCallback) },
                        null,
                        null,
                        { pagerOnBoardListing.unregisterOnPageChangeCallback(pageChangeCallback) }
                    )
                }

                // Width and height are meaningless before layout. The listener removes itself
                // first, so `setupScaling` runs once per call to `setupBuildingsList`.
                if (isLaidOut && !isLayoutRequested) {
                    setupScaling()
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            setupScaling()
                        }
                    })
                }
            }
        }
    }

    /**
     * `launchWhenResumed` pauses collection while the fragment is not resumed. Each new list
     * resets `currentBuilding` to its first item. With more than two items the pager starts at
     * index 1, so a card sits on each side. The loading animation is hidden after the first list
     * arrives, even if that list is empty.
     */
    private fun observeBuildings(): Job = lifecycleScope.launchWhenResumed {
        viewModel.buildings.collect {
            adapterBuildings.submitList(it)
            currentBuilding = it.firstOrNull()
            if (it.size > 2) binding.pagerOnBoardListing.setCurrentItem(1)
            binding.lottieLoading.gone()
        }
    }

    private fun observeCurrentStep(): Job = lifecycleScope.launchWhenResumed {
        parentViewModel.currentStep.collect { currentStep ->
            notificationAnimator?.cancel()
            if (currentStep == OnBoardStep.NOTIFICATIONS) {
                // Stops a pending fake drag, so the pager does not try to move after the list
                // shrinks to one item.
                scrollJob?.cancel()
                // Results in an empty list when there is no current building.
                adapterBuildings.submitList(listOfNotNull(currentBuilding))
                binding.tvOnBoardNotificationTitle.text = currentBuilding?.actualName ?: "Lakeside Park Towers"
                notificationAnimator = binding.cardOnBoardNotification.animate()
                    .translationY(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .also { it.start() }
            } else {
                notificationAnimator = binding.cardOnBoardNotification.animate()
                    .translationY(notificationTranslationY)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .also { it.start() }
            }
        }
    }

    /**
     * Each new scroll overwrites this field, so `observeCurrentStep` can only cancel the most
     * recent one.
     */
    private var scrollJob: Job? = null

    private fun ViewPager2.addDelayedScrollJobInLifecycle(position: Int) {
        // If the pager has no lifecycle owner, the job is null and no scroll happens.
        scrollJob = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(100)
            this@addDelayedScrollJobInLifecycle.fakeDragToItem(
                position,
                FAKE_DRAG_ANIMATION_DURATION
            )
        }
    }

    companion object {
        /**
         * Passed to `fakeDragToItem` as the drag duration.
         */
        const val FAKE_DRAG_ANIMATION_DURATION = 300L
        const val FAVORITE_ANIMATION_DURATION = 100L
    }

}
