/*
 * Shows the rent listing as a vertical RecyclerView driven by four flows of RentListingViewModel,
 * each collected only while the fragment is resumed. initRealties replaces the whole list and
 * switches between the list, skeleton, empty and failure views. moreRealties hands rows to the
 * adapter's updateList. currentCurrency redraws every row. favoriteToggleState shows an error
 * snack. The adapter's player is paused and resumed together with the fragment.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent

import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingApartmentsBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

/**
 * The rent tab of the listing: the same list as the sale tab, fed by [RentListingViewModel].
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class RentFragment : Hilt_RentFragment(R.layout.fragment_listing_apartments) {

    override val binding by viewBinding(FragmentListingApartmentsBinding::bind)

    internal val viewModel: RentListingViewModel by viewModels()

    /**
     * Created lazily on first access from setupViews. The rows read favorite state, own-realty
     * state and apartment-id text through references to the view model's functions, so a bind sees
     * the view model's current answer.
     */
    private val adapterRealties: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { apartment, _ ->
                viewModel.openRealtyDetails(apartment)
            }
            onFavoriteClickListener = OnItemClickListener { apartment, _ ->
                viewModel.toggleFavoriteForApartment(apartment)
            }
            // The adapter decides when to call this.
            loadNextListener = {
                viewModel.loadMoreRealties()
            }
        }
    }

    override fun setupViews() {
        binding.run {
            // The list's bottom padding becomes navigation bar inset + bottom navigation height +
            // its current bottom padding. For example, 48 + 56 + 8 = 112 px, so the last row can
            // scroll past both bars.
            Insettie.getInsetSize(root, Insettie.navigationBar) { insets ->
                rvMainListingApartments.apply {
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        insets.bottom + FixedSizes.bottomNavigation + paddingBottom
                    )
                }
            }
            rvMainListingApartments.apply {
                adapter = adapterRealties
                layoutManager = LinearLayoutManager(context)
                // Fixed size tells the RecyclerView its own size does not depend on the adapter's
                // contents. With no item animator, list updates redraw without change animations.
                setHasFixedSize(true)
                itemAnimator = null
            }
            failureListing.btnFailureTryAgain.setOnClickListener {
                viewModel.retryLoading()
            }
        }

        observeCurrentCurrency()
        observeFavoriteToggleState()
        observeInitRealties()
        observeMoreRealties()
    }

    private fun observeCurrentCurrency() = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect {
            // A currency change affects every shown price, so all rows are rebound at once.
            adapterRealties.notifyDataSetChanged()
        }
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect { state ->
            if (state == FavoriteToggle.State.ERROR) {
                // The snack is lifted by the bottom navigation height so it appears above that
                // bar.
                FavoriteErrorSnack.make(binding.root)
                    .setBottomOffset(FixedSizes.bottomNavigation)
                    .show()
            }
        }
    }

    private fun observeInitRealties() = lifecycleScope.launchWhenResumed {
        viewModel.initRealties.collect { state ->
            if (state is LoadingDataState.SUCCESS) {
                adapterRealties.submitList(state.data)
                // A fresh result always starts from the top.
                binding.rvMainListingApartments.scrollToPosition(0)
            }
            // For the four states handled here, exactly one of list, skeletons, empty view and
            // failure view is visible. isInvisible keeps the hidden views' space in the layout.
            binding.rvMainListingApartments.isInvisible = state !is LoadingDataState.SUCCESS
            val isLoading = state is LoadingDataState.LOADING
            binding.skeletListingApartment1.root.isInvisible = !isLoading
            binding.skeletListingApartment2.root.isInvisible = !isLoading
            binding.emptyListing.root.isInvisible = state !is LoadingDataState.EMPTY
            binding.failureListing.root.isInvisible = state !is LoadingDataState.FAILURE
        }
    }

    private fun observeMoreRealties() = lifecycleScope.launchWhenResumed {
        // Rows from this flow go through updateList, separately from the full submitList of the
        // initial load.
        viewModel.moreRealties.collect { realties ->
            adapterRealties.updateList(realties)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback in the list follows the fragment's resumed state: it is paused here and resumed
        // in onResume.
        adapterRealties.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        adapterRealties.resumePlayer()
    }
}
