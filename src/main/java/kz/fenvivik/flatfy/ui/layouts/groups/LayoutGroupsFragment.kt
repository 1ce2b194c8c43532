/*
 * Shows layout groups in a two-column grid and passes item, favorite and back clicks to the view
 * model. setupViews places the back button below the status bar and then starts collecting the
 * view model's layoutGroupDetails stream. Each emitted list goes to setupLayoutGroups, which
 * builds a fresh adapter and grid layout manager for the list. newInstance puts the group and
 * building ids into the fragment arguments.
 */
package kz.fenvivik.flatfy.ui.layouts.groups

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentLayoutGroupsBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class LayoutGroupsFragment : Hilt_LayoutGroupsFragment(
    R.layout.fragment_layout_groups
) {

    override val binding: FragmentLayoutGroupsBinding by viewBinding(FragmentLayoutGroupsBinding::bind)
    private val viewModel: LayoutGroupsViewModel by viewModels()

    override fun sendScreenViewEvent() {
        // No-op
    }

    override fun setupViews() {
        Insettie.applyTo(binding.btnBack, insets = Insettie.statusBar)
        binding.btnBack.setOnClickListener {
            viewModel.exit()
        }

        observeLayoutGroupDetails()
    }

    private fun setupLayoutGroups(data: List<LayoutGroupDetails>) = with(binding) {
        Insettie.applyTo(
            rvLayoutGroups,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        // A new adapter is built for every emitted list, so each emission replaces the whole grid
        // contents instead of updating the old adapter.
        val adapterLayoutGroups = createAdapter(data)

        rvLayoutGroups.adapter = adapterLayoutGroups
        rvLayoutGroups.layoutManager = GridLayoutManager(rvLayoutGroups.context, 2).also {
            // Separator rows span the full width of the grid
            it.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        // The lookup reads the same adapter instance that was just attached, so
                        // separator positions match the rows shown. A separator takes both spans,
                        // while any other position takes one, giving two items per row.
                        adapterLayoutGroups.positionsSeparators.containsKey(position) -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    private fun createAdapter(data: List<LayoutGroupDetails>): AdapterLayoutGroups {
        return AdapterLayoutGroups(
            groups = data,
            favoriteApartmentsUseCase = viewModel.favoriteApartmentsUseCase
        ).apply {
            setOnItemClickListener { layout, _ ->
                viewModel.handleLayoutClicked(layout)
            }

            setOnFavoriteClickListener { layout, _ ->
                viewModel.toggleFavoriteForLayout(layout)
            }
        }
    }

    private fun observeLayoutGroupDetails(): Job {
        return with(viewModel) {
            with(layoutGroupDetails) {
                // Collection runs only while the fragment is resumed, so lists emitted while it is
                // paused are handled after it resumes.
                lifecycleScope.launchWhenResumed {
                    collect {
                        setupLayoutGroups(it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A null layoutGroupId is stored as a null value under its key, not left out of the
         * bundle.
         */
        fun newInstance(layoutGroupId: Int?, buildingId: Int) =
            LayoutGroupsFragment().apply {
                arguments = bundleOf(
                    "layout_group_id" to layoutGroupId,
                    "building_id" to buildingId
                )
            }
    }
}
