/*
 * Hosts an onboarding flow: a ViewPager2 of step fragments built from the view model's steps flow,
 * with a tab indicator, a back button and a listing background that is shown only on some steps.
 * Page selections go back to the view model as the current step, and moves to the next or previous
 * step are handed to the view model together with the pager. Between onResume and onPause an
 * OnBoardNavigator is attached to the flow's NavigatorHolder, and any launch screen held by the
 * view model is applied then. The first layout pass stores a card scale factor in the view model.
 */
package kz.fenvivik.flatfy.ui.onboard

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.di.OnBoardFlow
import kz.fenvivik.flatfy.databinding.FragmentOnboardBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.heightWithBounds
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgFragment
import kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class OnBoardFragment : Hilt_OnBoardFragment(R.layout.fragment_onboard) {

    override val binding: FragmentOnboardBinding by viewBinding(FragmentOnboardBinding::bind)

    internal val viewModel: OnBoardViewModel by viewModels()

    /**
     * Only the fragment in containerOnBoardFlow counts; an empty container gives null, while a
     * fragment there that is not a BaseFragment makes the cast throw.
     */
    private val currentFragment: BaseFragment?
        get() = childFragmentManager.findFragmentById(R.id.containerOnBoardFlow) as BaseFragment?

    private val navigator by lazy { OnBoardNavigator(this) }

    /**
     * Set in onResume and cleared in onPause, so navigation commands reach this fragment only
     * while it is resumed.
     */
    @Inject
    @OnBoardFlow
    lateinit var navigatorHolder: NavigatorHolder

    override fun setupViews() {
        setupInsets()
        binding.btnOnBoardBack.setOnClickListener {
            moveToPreviousStep()
        }
        setupSteps()
        observeSteps()
        observeCurrentStep()

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // The listener removes itself first, so the scale factor is computed once, from
                // the first layout after setupViews.
                v.removeOnLayoutChangeListener(this)

                val rootHeight = v.height
                val buttonHeight = binding.btnOnBoardBack.heightWithBounds
                val pagerHeight = binding.pagerOnboardSteps.heightWithBounds
                val tabHeight = binding.tabLinesIndicator.heightWithBounds
                val sideMargins = 16.toPx()

                // This is the share of the root height left after the button, pager, indicator and
                // margins. For example, root 2000, button 150, pager 600, tab 50 and margins of 48
                // px give 1152 / 2000 = 0.576. It goes negative if the children are taller than
                // the root, and a zero root height gives NaN or infinity.
                val scaleFactor = (rootHeight - buttonHeight - pagerHeight - tabHeight - sideMargins).toFloat() / rootHeight

                viewModel.cardScaleFactor = scaleFactor
            }
        })
    }

    private fun setupInsets() {
        with(binding) {
            Insettie.applyTo(btnOnBoardBack, insets = Insettie.statusBar)
            Insettie.applyTo(pagerOnboardSteps, insets = Insettie.navigationBar)
        }
    }

    private fun setupSteps() {
        with(binding.pagerOnboardSteps) {
            disableNestedScrolling()
            // Swiping is off, so pages change only from code, such as the view model's handlers
            // that receive this pager.
            isUserInputEnabled = false
            val stepCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // no op
                }

                override fun onPageSelected(position: Int) {
                    // The position becomes the current step, and the currentStep flow then drives
                    // the back button and the background.
                    viewModel.setCurrentStep(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // no op
                }
            }

            // Going by its onStart and onStop arguments, the callback is registered only while
            // started, so selections made while stopped are not reported.
            LifecycleEventDispatcher(
                this@OnBoardFragment,
                onStart = { registerOnPageChangeCallback(stepCallback) },
                onStop = { unregisterOnPageChangeCallback(stepCallback) }
            )
        }
    }

    /**
     * Called by step fragments; a null step is passed to the view model unchanged.
     */
    fun moveToNextStep(onBoardStep: OnBoardStep?) {
        viewModel.handleNextStep(binding.pagerOnboardSteps, onBoardStep)
    }

    private fun moveToPreviousStep() {
        viewModel.handlePreviousStep(binding.pagerOnboardSteps)
    }

    fun requestLocationPermissions() {
        // Only the first MapOnBoardBgFragment among the direct children is asked; if there is
        // none, nothing happens.
        childFragmentManager.fragments.filterIsInstance<MapOnBoardBgFragment>().firstOrNull()?.requestLocationPermissions()
    }

    private fun observeSteps(): Job {
        val stepsFlow = viewModel.steps
        // Collection pauses while the fragment is not resumed. Each emitted list builds a new
        // adapter and attaches a new mediator to the pager.
        return lifecycleScope.launchWhenResumed {
            stepsFlow.collect { steps ->
                with(binding) {
                    pagerOnboardSteps.adapter = object: FragmentStateAdapter(this@OnBoardFragment) {
                        override fun getItemCount(): Int {
                            return steps.count()
                        }

                        // A page whose fragment was removed (its view recycled) asks again, and a
                        // removed fragment can't be added anew: each call makes a new one of the
                        // listed step's class.
                        override fun createFragment(position: Int): Fragment {
                            return childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, steps[position].javaClass.name)
                        }
                    }

                    TabLayoutMediator(
                        tabLinesIndicator,
                        pagerOnboardSteps
                    ) { tab, position ->
                        tab.view.isClickable = false
                    }.attach()
                }
            }
        }
    }

    private fun observeCurrentStep(): Job {
        val currentStepFlow = viewModel.currentStep
        return lifecycleScope.launchWhenResumed {
            currentStepFlow.collect { step ->
                with(binding) {
                    // The back button is hidden only on the COUNTRY step.
                    btnOnBoardBack.isVisible = step != OnBoardStep.COUNTRY

                    when (step) {
                        OnBoardStep.FAVORITES, OnBoardStep.NOTIFICATIONS -> {
                            val fragment = childFragmentManager.findFragmentById(fragmentListingOnBoard.id)
                            // The background is added only when the slot is empty, so moving
                            // between FAVORITES and NOTIFICATIONS keeps one instance.
                            if (fragment == null) {
                                childFragmentManager.beginTransaction().apply {
                                    setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium)
                                    add(R.id.fragmentListingOnBoard, ListingOnBoardBgFragment())
                                    commit()
                                }
                            }
                        }
                        else -> {
                            // On any other step, an existing listing background is faded out and
                            // removed.
                            val fragment = fragmentListingOnBoard.getFragment<ListingOnBoardBgFragment>()
                            if (fragment != null) {
                                childFragmentManager.beginTransaction().apply {
                                    setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium)
                                    remove(fragment)
                                    commit()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
        // The launch screen is applied again on every resume for as long as the view model holds
        // one.
        viewModel.launchScreen?.let { navigator.setLaunchScreen(it) }
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * The current child gets the event first and returns true if it handles it. Otherwise the
     * pager goes back one step and false is returned, so the caller still treats the press as
     * unhandled.
     */
    override fun onBackPressed() = currentFragment?.onBackPressed() == true || run {
        moveToPreviousStep()
        false
    }

    /**
     * BackTo(null) returns to the root of the navigator's stack, and Forward then opens the screen
     * on top of it.
     */
    private fun Navigator.setLaunchScreen(screen: FragmentScreen) {
        applyCommands(
            arrayOf(
                BackTo(null),
                Forward(screen)
            )
        )
    }
}
