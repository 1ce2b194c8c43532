/*
 * Shows a bottom sheet with one check box per apartment type, seeded from and reporting to
 * FilterEstateViewModel. Each toggle goes to the view model, which recounts matching buildings,
 * and the collected count is written into the apply button's text while the fragment is resumed.
 * Pressing apply flags the selection for saving and hides the sheet. exit() hands control to the
 * view model, which navigates back and commits only if flagged.
 */
package kz.fenvivik.flatfy.ui.filter.estate

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.apartment.ApartmentType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterEstateTypeBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterEstateFragment : Hilt_FilterEstateFragment(
    R.layout.fragment_sheet_filter_estate_type,
) {

    override val binding: FragmentSheetFilterEstateTypeBinding by viewBinding(FragmentSheetFilterEstateTypeBinding::bind)

    /**
     * Lazy, so the behavior is looked up only once the view exists and binding can be read.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel by viewModels<FilterEstateViewModel>()

    //region Setup
    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            binding.behaviorContainer,
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING,
        )

        setupEstateTypeChecks()

        binding.btnFilterEstateTypeApply.setOnClickListener {
            viewModel.applyEstateTypeFilter()
            // The flag set just above is what makes the view model's exit() commit the selection;
            // without it, closing the sheet discards the edits.
            hide(bottomSheetBehavior)
        }

        observeBuildingsCount()
    }

    private fun setupEstateTypeChecks() {
        val checks = listOf(
            binding.checkFilterEstateTypeDeveloper,
            binding.checkFilterEstateTypeSecondary
        )
        // Check boxes follow the order of ApartmentType.values
        ApartmentType.values.forEachIndexed { index, estateType ->
            val checkBox = checks[index]
            // Set before the listener is attached, so restoring the saved state does not fire
            // changeEstateTypeFilter and start a count request.
            checkBox.isChecked = viewModel.isEstateTypeChecked(estateType)

            checkBox.text = estateType.toTitle()
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.changeEstateTypeFilter(estateType, isChecked)
            }
        }
    }

    private fun observeBuildingsCount(): Job {
        // Collection runs only while resumed; each new count, for example 12, is formatted into
        // the button label.
        return lifecycleScope.launchWhenResumed {
            viewModel.buildingsCount.collect { buildingsCount ->
                binding.btnFilterEstateTypeApply.text = getString(R.string.fg_filter_done_format).format(buildingsCount)
            }
        }
    }
    //endregion

    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {}
}
