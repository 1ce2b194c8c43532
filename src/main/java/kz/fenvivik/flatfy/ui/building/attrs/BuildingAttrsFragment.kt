/*
 * Shows a list of building attributes in a bottom sheet. newInstance stores the list in the
 * fragment arguments under the view model's key, and the view model reads it back from its
 * SavedStateHandle. setupViews sets insets and then fills the list. Closing goes through the view
 * model's exit.
 */
package kz.fenvivik.flatfy.ui.building.attrs

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetBuildingAttrsBinding
import kz.fenvivik.flatfy.ui.building.AdapterBuildingAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class BuildingAttrsFragment : Hilt_BuildingAttrsFragment(R.layout.fragment_sheet_building_attrs) {

    override val binding by viewBinding(FragmentSheetBuildingAttrsBinding::bind)
    /**
     * Lazy, so the behavior is looked up from binding on first use rather than when the fragment
     * is constructed, before any view exists.
     */
    override val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }
    private val viewModel by viewModels<BuildingAttrsViewModel>()

    override fun setupViews() {
        Insettie.applyTo(arrayOf<View>(binding.viewTopMargin), Insettie.statusBar)
        super.setupViews()
        setupAttrsList()
    }

    private fun setupAttrsList() = with(binding.rvBuildingDetailsAttrs) {
        Insettie.applyTo(arrayOf<View>(this), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
        // The list is read once, when the views are set up, and handed to the adapter; nothing
        // here submits a new list later.
        adapter = AdapterBuildingAttrs().apply { submitList(viewModel.buildingAttrs) }
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        addItemDecoration(dividerWithStartGap())
    }

    override fun exit() = viewModel.exit()

    companion object {

        fun newInstance(attrs: List<BuildingAttr>) =
            BuildingAttrsFragment().apply {
                // The key must be the one the view model reads; otherwise creating the view model
                // throws.
                arguments = bundleOf(BuildingAttrsViewModel.BUILDING_ATTRS_KEY to attrs)
            }
    }
}
