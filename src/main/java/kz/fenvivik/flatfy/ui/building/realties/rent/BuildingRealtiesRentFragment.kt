/*
 * Shows a building's rental listings in a vertical list. setupViews applies insets, attaches the
 * adapter and the video-playback scroll listener, wires the back button, and starts watching the
 * view model's initial load. The first emitted state decides whether the list, the loading
 * animation or the failure view is shown. On success, the list gets the first page, and a second
 * collector then appends each later page from realtiesMore, which the adapter requests through
 * loadNextListener.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingRealtiesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addScrollListenerForVideoPlayback
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingRealtiesRentFragment : Hilt_BuildingRealtiesRentFragment(R.layout.fragment_building_realties) {

    companion object {
        /**
         * The id is kept in the fragment's arguments bundle under this key, so it survives the
         * fragment being recreated.
         */
        fun newInstance(buildingId: Int) = BuildingRealtiesRentFragment().apply {
            arguments = bundleOf("building_id" to buildingId)
        }
    }

    override val binding: FragmentBuildingRealtiesBinding by viewBinding(FragmentBuildingRealtiesBinding::bind)
    private val viewModel: BuildingRealtiesRentViewModel by viewModels()

    /**
     * Built on first use in setupViews. Item clicks open the realty details, and reaching the end
     * of the list asks the view model for the next page.
     */
    private val adapterBuildingRealties by lazy {
        AdapterApartmentsListing(
            this,
            getIsUserRealtyState = viewModel::getIsUserRealtyState,
            textWithOptionalId = viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ -> viewModel.openRealtyDetails(item) }
            loadNextListener = { viewModel.loadMoreRealties() }
        }
    }

    override fun setupViews() {
        binding.run {
            Insettie.applyTo(arrayOf<View>(btnBack), Insettie.statusBar)
            Insettie.applyTo(arrayOf<View>(rvBuildingRealties), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)

            // The retry button is hidden, so the failure view here offers no way to retry.
            failureBuildingRealties.btnFailureTryAgain.gone()

            rvBuildingRealties.adapter = adapterBuildingRealties
            rvBuildingRealties.layoutManager = LinearLayoutManager(rvBuildingRealties.context)

            rvBuildingRealties.addScrollListenerForVideoPlayback(this@BuildingRealtiesRentFragment)

            btnBack.setOnClickListener { viewModel.exit() }
            observeInitRealties()
        }
    }

    private fun observeInitRealties(): Job {
        val realtiesInit = viewModel.realtiesInit
        // launchWhenResumed suspends collection while the fragment is below the resumed state. The
        // job is tied to the fragment's lifecycle, not to its view.
        return lifecycleScope.launchWhenResumed {
            realtiesInit.collect {
                // isInvisible keeps the list's layout space. For example, LOADING hides the list,
                // shows the animation and hides the failure view.
                binding.rvBuildingRealties.isInvisible = it !is LoadingDataState.SUCCESS
                binding.lottieLoading.isVisible = it is LoadingDataState.LOADING
                binding.failureBuildingRealties.root.isVisible = it is LoadingDataState.FAILURE
                if (it is LoadingDataState.SUCCESS) {
                    adapterBuildingRealties.submitList(it.data)
                    // Later pages are collected only after this success, so updateList never runs
                    // before submitList.
                    observeMoreRealties()
                }
                // Only the first emitted state is handled.
                cancel()
            }
        }
    }

    private fun observeMoreRealties(): Job {
        val realtiesMore = viewModel.realtiesMore
        return lifecycleScope.launchWhenResumed {
            // Each emitted batch goes to updateList, and the collector runs until the fragment's
            // lifecycle ends.
            realtiesMore.collect { adapterBuildingRealties.updateList(it) }
        }
    }
}
