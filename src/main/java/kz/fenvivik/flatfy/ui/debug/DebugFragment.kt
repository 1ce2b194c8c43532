/*
 * A debug screen whose switches show and change developer flags, and whose buttons open further
 * debug screens or windows or restart the host activity. All reads, writes and navigation go
 * through DebugViewModel, which stores the flags in preferences or the debug service. setupViews
 * applies status bar insets, starts the animated background, initializes the switches and then
 * wires the buttons. Each switch is set from the stored value before its listener is attached, so
 * the initial state is not written back.
 */
package kz.fenvivik.flatfy.ui.debug

import android.graphics.drawable.AnimationDrawable
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDebugBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class DebugFragment : Hilt_DebugFragment(R.layout.fragment_debug) {

    /**
     * Overrides the binding property declared by the base fragment, binding the views of
     * R.layout.fragment_debug.
     */
    override val binding by viewBinding(FragmentDebugBinding::bind)

    private val viewModel by viewModels<DebugViewModel>()

    override fun setupViews() {
        Insettie.applyTo(
            binding.switchDebugEnableDebugApartments,
            insets = Insettie.statusBar
        )

        // The safe cast means a background that is not an AnimationDrawable is left static instead
        // of throwing.
        val animationDrawable = binding.viewDebugBg.background as? AnimationDrawable
        animationDrawable?.apply {
            // Durations are in milliseconds: 1000 ms to fade a frame in and 2000 ms to fade it
            // out.
            setEnterFadeDuration(1000)
            setExitFadeDuration(2000)
            start()
        }

        setupSwitches()

        binding.btnDebugOpenSelectSettings.setOnClickListener {
            viewModel.openDebugSelectSettings()
        }
        binding.btnDebugClearMapboxCache.setOnClickListener {
        }
        binding.btnDebugOpenScreens.setOnClickListener {
            viewModel.openDebugScreens()
        }
        binding.btnDebugOpenWindowLogs.setOnClickListener {
            // The clicked view's context is passed because these windows are built from a Context,
            // not through the router.
            viewModel.openDebugWindowLogs(it.context)
        }
        binding.btnDebugOpenWindowTimeSlider.setOnClickListener {
            viewModel.openDebugWindowTime(it.context)
        }
        binding.btnDebugOpenUserActivity.setOnClickListener {
            viewModel.openDebugUserActivity()
        }
        binding.btnDebugRestart.setOnClickListener {
            // Does nothing when the fragment is not attached, since activity is then null.
            activity?.recreate()
        }
    }

    private fun setupSwitches() {
        // Assigning isChecked before setting the listener keeps this initial value from reaching
        // the handler.
        binding.switchDebugEnableDebugApartments.isChecked = viewModel.isDebugApartmentsEnabled()
        binding.switchDebugEnableDebugApartments.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleDebugApartments(isChecked)
        }

        binding.switchDebugEnableIdVisible.isChecked = viewModel.isIdVisibleEnabled()
        binding.switchDebugEnableIdVisible.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleIdVisible(isChecked)
        }

        binding.switchDebugEnableSlowMode.isChecked = viewModel.isSlowModeEnabled()
        binding.switchDebugEnableSlowMode.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleSlowMode(isChecked)
        }

        binding.switchDebugIsAppFeedbackInteracted.isChecked =
            viewModel.isAppFeedbackInteractedAfterTrigger()
        binding.switchDebugIsAppFeedbackInteracted.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleAppFeedbackInteractedAfterTriggerDisabled(isChecked)
            // Unchecking disables the switch, because the view model can only clear this flag and
            // has no way to set it again.
            binding.switchDebugIsAppFeedbackInteracted.isEnabled = isChecked
        }

        binding.switchDebugIsMapDevStyleEnabled.isChecked = viewModel.isMapDevStyleEnabled()
        binding.switchDebugIsMapDevStyleEnabled.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleMapDevStyle(isChecked)
        }
    }
}
