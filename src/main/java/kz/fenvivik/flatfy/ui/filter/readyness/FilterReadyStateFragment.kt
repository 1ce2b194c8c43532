/*
 * A bottom sheet where the user ticks building-readiness options for the filter. setupViews pads
 * the sheet for the navigation bar and binds each checkbox to a ReadyStateOption by position.
 * Every toggle is forwarded to the view model, and the apply button applies the filter and then
 * hides the sheet. While the fragment is resumed, the apply button's label tracks the building
 * count that the view model emits.
 */
package kz.fenvivik.flatfy.ui.filter.readyness

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.building.filter.ReadyStateOption
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterReadyStateBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterReadyStateFragment : Hilt_FilterReadyStateFragment(R.layout.fragment_sheet_filter_ready_state) {

    private val viewModel: FilterReadyStateViewModel by viewModels()

    override val binding: FragmentSheetFilterReadyStateBinding by viewBinding(FragmentSheetFilterReadyStateBinding::bind)

    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(
            binding.behaviorContainer,
            type = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupReadyStateChecks()

        binding.btnFilterReadyStateApply.setOnClickListener {
            viewModel.applyReadyStateFilter()
            hide(bottomSheetBehavior)
        }

        observeBuildingsCount()
    }

    private fun setupReadyStateChecks() {
        with(binding) {
            val readyStateChecks = listOf(
                checkFilterReadyState1,
                checkFilterReadyState2,
                checkFilterReadyState3,
                checkFilterReadyState4
            )

            // Checkboxes pair with ReadyStateOption.values by index. If values has more than four
            // entries, readyStateChecks[index] throws IndexOutOfBoundsException, and if it has
            // fewer, the extra boxes stay unbound.
            ReadyStateOption.values.forEachIndexed { index, readyStateOption ->
                val readyStateCheckView = readyStateChecks[index]
                // The saved checked state is set before the listener is attached, so restoring it
                // does not send a change to the view model.
                readyStateCheckView.isChecked = viewModel.isReadyStateOptionChecked(readyStateOption)
                readyStateCheckView.text = readyStateOption.toTitle(readyStateCheckView.resources)
                readyStateCheckView.setOnCheckedChangeListener { _, isSelected ->
                    viewModel.changeReadyStateFilter(readyStateOption, isSelected)
                }
            }
        }
    }

    /**
     * launchWhenResumed suspends collection whenever the fragment drops below resumed, so the
     * label only updates while the sheet is in the foreground. The returned Job is not kept by
     * setupViews.
     */
    private fun observeBuildingsCount(): Job = lifecycleScope.launchWhenResumed {
        viewModel.buildingsCount.collect {
            // Each emitted count re-formats the button label, passing the count as the single
            // argument of fg_filter_done_format.
            binding.btnFilterReadyStateApply.text = String.format(getString(R.string.fg_filter_done_format), it)
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {
    }
}
