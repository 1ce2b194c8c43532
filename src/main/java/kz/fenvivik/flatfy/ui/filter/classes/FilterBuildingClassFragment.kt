/*
 * Shows a bottom sheet where the user ticks building classes and sees a live count of matching
 * buildings. setupViews adds navigation-bar padding to the sheet container, binds the four
 * checkboxes to the view model's selection, wires the apply button and starts collecting the count
 * into that button's label. Each checkbox change goes to the view model, which debounces the count
 * request. The apply button only marks the selection to be kept and hides the sheet. Leaving the
 * screen goes through exit, which lets the view model decide whether to save.
 */
package kz.fenvivik.flatfy.ui.filter.classes

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.building.filter.BuildingClassOption
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterBuildingClassBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterBuildingClassFragment : Hilt_FilterBuildingClassFragment(R.layout.fragment_sheet_filter_building_class) {

    override val binding: FragmentSheetFilterBuildingClassBinding by
        viewBinding(FragmentSheetFilterBuildingClassBinding::bind)

    /**
     * The behavior is resolved lazily from the bound view, so it must not be read before the view
     * exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    private val viewModel by viewModels<FilterBuildingClassViewModel>()

    override fun setupViews() {
        super.setupViews()
        Insettie.applyTo(
            binding.behaviorContainer,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        setupClassesChecks()
        binding.btnFilterBuildingClassApply.setOnClickListener {
            viewModel.applyBuildingClassFilter()
            // The selection is written back later, in viewModel.exit, and only once this flag has
            // been set.
            hide(bottomSheetBehavior)
        }
        observeBuildingsCount()
    }

    private fun setupClassesChecks() {
        with(binding) {
            // Checkboxes are laid out in the same order as BuildingClassOption.values
            val boxes = arrayOf(
                checkFilterBuildingClassEconomy,
                checkFilterBuildingClassComfort,
                checkFilterBuildingClassBusiness,
                checkFilterBuildingClassElite
            )
            // Checkboxes are matched by position, so BuildingClassOption.values must not have more
            // entries than boxes, or boxes[index] throws.
            BuildingClassOption.values.forEachIndexed { index, classOption ->
                val box = boxes[index]
                with(viewModel) {
                    // The checked state is restored before the listener is attached, so restoring
                    // it does not call changeBuildingClassFilter or start a count request.
                    box.isChecked = isBuildingClassChecked(classOption)
                    box.setOnCheckedChangeListener { _, isChecked ->
                        changeBuildingClassFilter(classOption, isChecked)
                    }
                }
            }
        }
    }

    private fun observeBuildingsCount(): Job =
        lifecycleScope.launchWhenResumed {
            viewModel.buildingsCount.collect { count ->
                binding.btnFilterBuildingClassApply.text =
                    getString(R.string.fg_filter_done_format).format(count)
            }
        }

    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {}
}
