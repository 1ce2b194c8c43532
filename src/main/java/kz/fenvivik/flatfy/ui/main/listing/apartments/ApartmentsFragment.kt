/*
 * Shows a paged list of apartments from ApartmentsListingViewModel and switches between the list,
 * two skeleton placeholders, an empty view and a failure view. setupViews wires the insets,
 * recycler view and retry button, then starts collectors for currency, favorite-toggle errors, the
 * first page and later pages. A delayed job shows the skeletons if no first-page state has arrived
 * within a second, and each first-page emission cancels it. The adapter calls back into the view
 * model for favorite and ownership state, clicks and next-page loading, and its player follows the
 * fragment's pause and resume.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.currency.Currency
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingApartmentsBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentsFragment : Hilt_ApartmentsFragment(R.layout.fragment_listing_apartments) {

    override val binding by viewBinding(FragmentListingApartmentsBinding::bind)

    internal val viewModel: ApartmentsListingViewModel by viewModels()

    /**
     * Built lazily on first access in setupApartments, so the viewModel method references are
     * bound only once the fragment is attached and the view model can be obtained.
     */
    private val adapterApartments: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getFavoriteState,
            viewModel::getIsUserRealtyState,
            viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { apartment, _ ->
                viewModel.openApartmentDetails(apartment)
            }
            onFavoriteClickListener = OnItemClickListener { apartment, _ ->
                viewModel.toggleFavoriteForApartment(apartment)
            }
            loadNextListener = {
                viewModel.loadMoreApartments()
            }
        }
    }

    /**
     * Last currency the adapter was drawn with, so observeCurrentCurrency redraws rows only when
     * the currency really changes.
     */
    private var currentCurrency: Currency = currency

    override fun setupViews() {
        setupInsets()
        setupApartments()

        binding.failureListing.btnFailureTryAgain.setOnClickListener {
            viewModel.retryLoading()
        }

        observeCurrentCurrency()
        observeFavoriteToggleState()
        // Runs before observeInitApartments, which cancels this job on every emission, so the
        // skeletons appear only when the first state takes longer than the delay.
        postLoadingJob()
        observeInitApartments()
        observeMoreApartments()
    }

    private fun setupInsets() {
        binding.run {
            Insettie.getInsetSize(root, Insettie.navigationBar) { insets ->
                rvMainListingApartments.apply {
                    // Adds the navigation-bar inset and the bottom-navigation height to the
                    // existing padding so the last rows can scroll clear of both; with an inset of
                    // 48, a height of 56 and padding of 8, the bottom padding becomes 112.
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        insets.bottom + FixedSizes.bottomNavigation + paddingBottom
                    )
                }
                // Lifts the failure and empty views by the same amount as the list padding so they
                // sit above the bottom navigation.
                failureListing.root.translationY =
                    -(insets.bottom + FixedSizes.bottomNavigation).toFloat()
                emptyListing.root.translationY =
                    -(insets.bottom + FixedSizes.bottomNavigation).toFloat()
            }
        }
    }

    private fun setupApartments() {
        binding.rvMainListingApartments.apply {
            adapter = adapterApartments
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    private fun postLoadingJob() {
        binding.run {
            // Cancels any pending job first so only one delayed skeleton switch can be waiting.
            scheduleLoadingStateJob?.cancel()
            // Show the loading skeleton only if no result has arrived within a second
            scheduleLoadingStateJob = root.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                delay(0L)

                delay(1000L)

                // Fires only if not cancelled in time; it uses gone, unlike the collector below,
                // which toggles visibility with isInvisible.
                skeletListingApartment1.root.visible()
                skeletListingApartment2.root.visible()
                emptyListing.root.gone()
                failureListing.root.gone()
                rvMainListingApartments.gone()
            }
        }
    }

    /**
     * Shared by postLoadingJob and observeInitApartments; null until the first post.
     */
    private var scheduleLoadingStateJob: Job? = null

    private fun observeCurrentCurrency() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Null values are ignored, and a real change triggers notifyDataSetChanged because every
        // bound row may show values tied to the currency.
        viewModel.currentCurrency.collect { currency ->
            if (currency != null && currentCurrency != currency) {
                currentCurrency = currency
                adapterApartments.notifyDataSetChanged()
            }
        }
    }

    private fun observeFavoriteToggleState() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Only ERROR has an effect: a snackbar offset above the bottom navigation; every other
        // state is ignored.
        viewModel.favoriteToggleState.collect { state ->
            when (state) {
                FavoriteToggle.State.ERROR -> {
                    FavoriteErrorSnack.make(binding.root)
                        .setBottomOffset(FixedSizes.bottomNavigation)
                        .show()
                }
                else -> Unit
            }
        }
    }

    private fun observeInitApartments() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Each state cancels the pending skeleton job, so a late timer cannot hide a result that
        // has already arrived.
        viewModel.apartmentsInit.collect { state ->
            scheduleLoadingStateJob?.cancel()
            val isSuccess = state is LoadingDataState.SUCCESS
            if (state is LoadingDataState.SUCCESS) {
                adapterApartments.submitList(state.data)
                // A new first page replaces the list, so the view jumps back to the top.
                binding.rvMainListingApartments.scrollToPosition(0)
            }
            // Exactly one view is shown per state: SUCCESS shows the list, LOADING the skeletons,
            // EMPTY the empty view and FAILURE the failure view. For EMPTY the list and skeletons
            // turn invisible, the empty view visible and the failure view invisible.
            binding.rvMainListingApartments.isInvisible = !isSuccess
            val isLoading = state is LoadingDataState.LOADING
            binding.skeletListingApartment1.root.isInvisible = !isLoading
            binding.skeletListingApartment2.root.isInvisible = !isLoading
            binding.emptyListing.root.isInvisible = state !is LoadingDataState.EMPTY
            binding.failureListing.root.isInvisible = state !is LoadingDataState.FAILURE
        }
    }

    private fun observeMoreApartments() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        // Later pages go through updateList, not submitList, so the scroll position is not reset.
        viewModel.apartmentsMore.collect { apartments ->
            adapterApartments.updateList(apartments)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the adapter's player while the fragment is not in the foreground; onResume
        // resumes it.
        adapterApartments.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        adapterApartments.resumePlayer()
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }
}
