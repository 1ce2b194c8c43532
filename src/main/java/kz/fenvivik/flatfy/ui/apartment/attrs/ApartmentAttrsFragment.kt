/*
 * Shows a bottom sheet listing the apartment attributes handed to newInstance. newInstance stores
 * the list in the fragment arguments under the view model's key, and the view model reads it back
 * through its SavedStateHandle. setupViews applies system-bar insets, runs the base setup, then
 * fills the list. Closing the sheet goes through exit, which delegates to the view model.
 */
package kz.fenvivik.flatfy.ui.apartment.attrs

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetApartmentAttrsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class ApartmentAttrsFragment : Hilt_ApartmentAttrsFragment(
    R.layout.fragment_sheet_apartment_attrs,
) {

    override val binding by viewBinding(FragmentSheetApartmentAttrsBinding::bind)

    private val viewModel: ApartmentAttrsViewModel by viewModels()

    /**
     * Lazy, so the behavior is built from behaviorContainer on first use, which needs the view
     * binding to be available at that point.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    override fun setupViews() {
        // The top spacer gets the status-bar inset before the base class setup runs.
        Insettie.applyTo(binding.viewTopMargin, Insettie.statusBar)

        super.setupViews()

        setupAttrsList()
    }

    private fun setupAttrsList() {
        binding.rvApartmentDetailsAttrs.apply {
            // Bottom padding from the navigation bar keeps the last rows from sitting under it.
            Insettie.applyTo(this, Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
            // The list is submitted once here; the view model's list never changes afterwards, so
            // no later updates reach the adapter.
            adapter = AdapterApartmentAttrs().apply { submitList(viewModel.apartmentAttrs) }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap())
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {
        fun newInstance(attrs: List<ApartmentAttribute>) = ApartmentAttrsFragment().apply {
            // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
            // the list passed in must be storable in a Bundle.
            arguments = bundleOf(ApartmentAttrsViewModel.APARTMENT_ATTRS_KEY to attrs)
        }
    }
}
