/*
 * Runs the onboarding step where the user either shares their device location or picks a city by
 * hand. setupViews wires the three buttons to the view model and starts collecting its
 * cityPickedState while the fragment is resumed. Each RETRIEVE or MANUAL state rewrites the title
 * and which buttons are shown. RETRIEVE also replaces the allow button's listener with one that
 * shows loading and blocks repeat taps.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardStepLocationBinding
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardViewModel.OnBoardCityPickState

/**
 * "Pick city" onboarding step
 */
@AndroidEntryPoint(OnBoardStepFragment::class)
class LocationOnBoardFragment : Hilt_LocationOnBoardFragment(R.layout.fragment_onboard_step_location) {

    override val binding: FragmentOnboardStepLocationBinding by viewBinding(FragmentOnboardStepLocationBinding::bind)
    private val viewModel: LocationOnBoardViewModel by viewModels()

    override val onBoardStep: OnBoardStep = OnBoardStep.LOCATION

    override fun setupViews() {
        observeOnBoardCityPickState()

        binding.btnOnBoardLocationForceUnavailable.setOnClickListener {
            viewModel.openCityChoose()
        }

        binding.btnOnBoardLocationManual.setOnClickListener {
            viewModel.openCityChoose()
        }

        // This first listener only applies until a RETRIEVE state arrives and replaces it, so a
        // tap before then shows no loading indicator.
        binding.btnOnBoardLocationAllowOrNext.setOnClickListener {
            viewModel.retrieveLocation()
        }
    }

    /**
     * Collection pauses while the fragment is below the resumed state and carries on when it
     * resumes.
     */
    private fun observeOnBoardCityPickState() = lifecycleScope.launchWhenResumed {
        // Every emitted state first clears the allow button's loading indicator, including states
        // the when below ignores.
        viewModel.cityPickedState.collect { state ->
            binding.btnOnBoardLocationAllowOrNext.setIsLoading(false)

            when (state) {
                OnBoardCityPickState.RETRIEVE -> {
                    binding.tvOnBoardStepTitle.setText(R.string.onboard_location_title)
                    binding.btnOnBoardLocationAllowOrNext.visible()
                    binding.btnOnBoardLocationManual.visible()
                    binding.btnOnBoardLocationAllowOrNext.setOnClickListener {
                        binding.btnOnBoardLocationAllowOrNext.setIsLoading(true)
                        viewModel.retrieveLocation()
                        // Turning clickability off after the request keeps further taps from
                        // starting more retrievals.
                        binding.btnOnBoardLocationAllowOrNext.isClickable = false
                    }
                }
                // Only the force-unavailable button stays visible here, and it opens city choice
                // just as the manual button does.
                OnBoardCityPickState.MANUAL -> {
                    binding.tvOnBoardStepTitle.setText(R.string.onboard_location_manual_title)
                    binding.btnOnBoardLocationAllowOrNext.gone()
                    binding.btnOnBoardLocationManual.gone()
                    binding.btnOnBoardLocationForceUnavailable.visible()
                }
                else -> return@collect
            }
        }
    }

}
