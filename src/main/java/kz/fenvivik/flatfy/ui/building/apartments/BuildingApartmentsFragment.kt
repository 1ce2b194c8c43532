/*
 * Shows a building's apartments in a pager with tabs and a back button that asks the view model to
 * exit. The view model wires the pager and tab container, and newInstance stores both ids in the
 * arguments.
 */
package kz.fenvivik.flatfy.ui.building.apartments

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingApartmentsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

/**
 * Hilt generates Hilt_BuildingApartmentsFragment as a subclass of BaseLayoutFragment, and the
 * layout id is passed through it.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingApartmentsFragment : Hilt_BuildingApartmentsFragment(
        R.layout.fragment_building_apartments
    ) {
    override val binding by viewBinding(FragmentBuildingApartmentsBinding::bind)
    private val viewModel: BuildingApartmentsViewModel by viewModels()

    override fun setupViews() {
        // Status bar insets are applied so the back button stays clear of the status bar.
        Insettie.applyTo(binding.btnBack, insets = Insettie.statusBar)
        binding.btnBack.setOnClickListener { viewModel.exit() }
        setupPager()
    }

    private fun setupPager() {
        viewModel.setupPagerAndTabs(this, binding.pagerBuildingApartments, binding.containerBuildingApartmentsTabs)
    }

    companion object {
        fun newInstance(buildingId: Int, layoutGroupId: Int): BuildingApartmentsFragment {
            val fragment = BuildingApartmentsFragment()
            // The keys are plain strings, so any code that reads these arguments must use the same
            // spelling.
            fragment.arguments = bundleOf(
                "building_id" to buildingId,
                "layout_group_id" to layoutGroupId
            )
            return fragment
        }
    }
}
