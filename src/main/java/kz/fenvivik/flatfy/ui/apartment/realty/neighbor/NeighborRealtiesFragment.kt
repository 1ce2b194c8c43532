/*
 * Shows the realties neighbouring one apartment in a list, fed by NeighborRealtiesViewModel.
 * setupViews prepares insets, the list and the back button, then observes the first load state.
 * Only a SUCCESS first state fills the adapter and starts a second collector for further pages.
 * That collector appends each batch with updateList. The adapter's loadNextListener asks the view
 * model for those pages, so paging runs from adapter to view model to realtiesMore and back.
 * newInstance passes the apartment, offer type and building identifiers as fragment arguments.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.neighbor

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentNeighborBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addScrollListenerForVideoPlayback
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint(BaseFragment::class)
class NeighborRealtiesFragment : Hilt_NeighborRealtiesFragment(R.layout.fragment_apartment_neighbor) {

    private val binding by viewBinding(FragmentApartmentNeighborBinding::bind)

    private val viewModel: NeighborRealtiesViewModel by viewModels()

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val adapterApartmentsNeighbor: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            fragment = this@NeighborRealtiesFragment,
            getIsUserRealtyState = viewModel::getIsUserRealtyState,
            textWithOptionalId = viewModel::textWithOptionalApartmentId
        ).also { adapter ->
            adapter.onItemClickListener = OnItemClickListener { realty, _ ->
                viewModel.openRealtyDetails(apartment = realty)
            }

            adapter.loadNextListener = {
                viewModel.loadMoreRealties()
            }
        }
    }

    override fun setupViews() {
        setupInsets()
        setupList()
        // The retry button inside the failure view is hidden, so a failed first load shows the
        // failure view without a retry action.
        binding.failureNeighborRealties.btnFailureTryAgain.gone()
        binding.btnBack.setOnClickListener {
            viewModel.exit()
        }
        observeInitRealties()
    }

    private fun setupInsets() {
        with(binding) {
            Insettie.applyTo(btnBack, insets = Insettie.statusBar)
            Insettie.applyTo(
                rvNeighborRealties,
                insets = Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            )
        }
    }

    private fun setupList() {
        binding.rvNeighborRealties.run {
            adapter = adapterApartmentsNeighbor
            layoutManager = LinearLayoutManager(context)

            addScrollListenerForVideoPlayback(this@NeighborRealtiesFragment)
        }
    }

    // Handles only the first emitted state, then stops collecting
    private fun observeInitRealties(): Job {
        val initRealties = viewModel.initRealties
        return lifecycleScope.launchWhenResumed {
            initRealties.collect { dataState ->
                binding.rvNeighborRealties.isInvisible = dataState !is LoadingDataState.SUCCESS
                binding.lottieLoading.isVisible = dataState is LoadingDataState.LOADING
                binding.failureNeighborRealties.root.isVisible = dataState is LoadingDataState.FAILURE

                if (dataState is LoadingDataState.SUCCESS) {
                    adapterApartmentsNeighbor.submitList(dataState.data)

                    // Page collection starts only after the first page has been submitted, so
                    // updateList never runs before the list has data.
                    observeMoreRealties()
                }
                // This cancels only the coroutine launched here, whatever kind the first state
                // was. observeMoreRealties launches its own job in lifecycleScope, so that job
                // keeps running after this cancel.
                cancel()
            }
        }
    }

    private fun observeMoreRealties(): Job {
        val realtiesMore = viewModel.realtiesMore
        // launchWhenResumed suspends collection while the fragment is not resumed. lifecycleScope
        // cancels the job when the lifecycle is destroyed.
        return lifecycleScope.launchWhenResumed {
            realtiesMore.collect { neighborRealties ->
                adapterApartmentsNeighbor.updateList(neighborRealties)
            }
        }
    }

    companion object {

        fun newInstance(
            apartmentId: ApartmentId,
            offerType: ObjectOfferType,
            buildingId: Int?,
            houseId: Long?,
            osmHouseId: Long?
        ): NeighborRealtiesFragment {
            return NeighborRealtiesFragment().apply {
                // The buildingId, houseId and osmHouseId values may be null and are stored as
                // null. bundleOf throws if a value's type cannot be put in a Bundle.
                arguments = bundleOf(
                    "apartment_id" to apartmentId,
                    "offer_type" to offerType,
                    "apartment_building_id" to buildingId,
                    "apartment_house_id" to houseId,
                    "apartment_osm_id" to osmHouseId
                )
            }
        }
    }

}
