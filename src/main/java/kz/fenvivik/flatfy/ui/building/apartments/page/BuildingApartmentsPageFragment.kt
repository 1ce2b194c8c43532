/*
 * Shows one group of a building's apartment layouts as a two-column grid that scrolls vertically.
 * The view model supplies the layouts, the group id and each layout's favorite state. Taps on an
 * item and on its favorite control are passed back to the view model. newInstance stores the group
 * id and the layouts in the fragment arguments.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.apartment.list.Apartment
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingApartmentsPageBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingApartmentsPageFragment : Hilt_BuildingApartmentsPageFragment(R.layout.fragment_building_apartments_page) {

    override val binding by viewBinding(FragmentBuildingApartmentsPageBinding::bind)

    private val viewModel by viewModels<BuildingApartmentsPageViewModel>()

    val layoutGroupId get() = viewModel.layoutGroupId

    /**
     * Built on first use and then kept, so a recreated view reuses this adapter; getFavoriteState
     * is passed as a function reference for the adapter to call.
     */
    private val adapterBuildingApartments by lazy {
        AdapterBuildingApartments(this, viewModel::getFavoriteState).apply {
            onItemClickListener = OnItemClickListener { layout, _ ->
                viewModel.openApartmentDetails(layout)
            }
            onFavoriteClickListener = OnItemClickListener { layout, _ ->
                viewModel.toggleFavoriteForLayout(layout)
            }
        }
    }

    override fun setupViews() {
        // Adds the navigation bar inset as padding so the last rows can scroll clear of the bar.
        Insettie.applyTo(
            arrayOf<View>(binding.rvBuildingDetailsApartments),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )

        setupApartmentsList()
    }

    private fun setupApartmentsList() = with(binding.rvBuildingDetailsApartments) {
        adapter = adapterBuildingApartments.apply {
            submitList(viewModel.layouts)
        }
        // Two columns per row, with horizontal scrolling turned off by the override.
        layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollHorizontally(): Boolean = false
        }
        setHasFixedSize(true)
    }

    companion object {
        fun newInstance(
            layoutGroupId: Int,
            layouts: List<Apartment>,
        ): BuildingApartmentsPageFragment =
            BuildingApartmentsPageFragment().apply {
                // bundleOf throws IllegalArgumentException at runtime unless Apartment is a type a
                // Bundle can store, such as Parcelable or Serializable.
                arguments = bundleOf(
                    "apartments_group" to layouts,
                    "apartments_group_id" to layoutGroupId
                )
            }
    }
}
