/*
 * Shows a paginated list of buildings from BuildingsListingViewModel and switches between an
 * animated skeleton placeholder, the list, an empty view and a failure view. setupViews attaches
 * the adapter and insets, then posts a delayed job that reveals the skeleton only if no state
 * arrives within a second. Each initBuildings state cancels that job and the animation and sets
 * every view's visibility from the state. Later pages arrive through moreBuildings, a currency
 * change rebinds all rows, and a favorite toggle error shows a snackbar above the bottom
 * navigation.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings

import android.view.View
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListingBuildingsBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.FavoriteErrorSnack
import kz.fenvivik.flatfy.ui.common.extensions.createSkeletonAnimation
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig

@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingsFragment : Hilt_BuildingsFragment(R.layout.fragment_listing_buildings) {
    override val binding by viewBinding(FragmentListingBuildingsBinding::bind)

    private val viewModel by viewModels<BuildingsListingViewModel>()

    /**
     * Holds the pending skeleton reveal so postLoadingJob can replace it and observeInitBuildings
     * can cancel it once a state arrives.
     */
    private var scheduleLoadingStateJob: Job? = null

    /**
     * Built on first access in setupBuildings; it receives view-model lookups for favorite state,
     * user realty and text, and routes item clicks, favorite clicks and end-of-list requests back
     * to the view model.
     */
    private val adapterNewestBuildings by lazy {
        AdapterBuildingsBig(
            this, viewModel::getBuildingFavoriteState,
            viewModel::getUserRealtyContainsState,
            viewModel::textWithOptionalBuildingId
        ).apply {
            onItemClickListener = OnItemClickListener { model, _ ->
                viewModel.handleBuildingClicked(model)
            }
            onFavoriteClickListener = OnItemClickListener { building, _ ->
                viewModel.toggleFavoriteForBuilding(building)
            }
            // Called by the adapter when more items are wanted; the results come back through
            // observeMoreBuildings rather than initBuildings.
            loadNextListener = {
                viewModel.loadMoreBuildings()
            }
        }
    }

    /**
     * Null if the fragment has no context at first access, and every use goes through a safe call,
     * so a null animator just means no pulse. The update callback pushes the same animated color
     * to all four cards of both skeleton blocks, so they pulse in step.
     */
    private val animator by lazy {
        context?.createSkeletonAnimation { animator ->
            binding.skeletListingBuilding1.apply {
                viewBuildingListingSkeleton1.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton2.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton3.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton4.setCardBackgroundColor(animator.animatedValue as Int)
            }
            binding.skeletListingBuilding2.apply {
                viewBuildingListingSkeleton1.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton2.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton3.setCardBackgroundColor(animator.animatedValue as Int)
                viewBuildingListingSkeleton4.setCardBackgroundColor(animator.animatedValue as Int)
            }
        }
    }

    /**
     * Starts from the currency extension value and is compared against each emission, so the
     * adapter is rebound only on a real change.
     */
    private var currentCurrency = currency

    /**
     * The adapter is attached before any observer can submit into it, and the loading job is
     * posted before the collectors start, so whichever state is collected first can cancel it.
     */
    override fun setupViews() {
        setupInsets()
        setupBuildings()
        binding.failureListing.btnFailureTryAgain.setOnClickListener {
            viewModel.retryLoading()
        }
        observeCurrentCurrency()
        postLoadingJob()
        observeInitBuildings()
        observeMoreBuildings()
        observeFavoriteToggleState()
    }

    private fun setupInsets() {
        with(binding) {
            // отступ снизу под навигационную панель и нижнее меню
            Insettie.getInsetSize(root, Insettie.navigationBar) {
                // Adds the bottom navigation height and the system bar inset on top of the padding
                // already set in the layout, so the last rows can scroll clear of both bars.
                rvMainListingBuildings.updatePaddingRelative(
                    bottom = FixedSizes.bottomNavigation +
                            rvMainListingBuildings.paddingBottom +
                            it.bottom
                )
                // The failure and empty views are shifted up by the same total instead of being
                // padded, so they sit above both bars.
                failureListing.root.translationY =
                    -(FixedSizes.bottomNavigation + it.bottom).toFloat()
                emptyListing.root.translationY =
                    -(FixedSizes.bottomNavigation + it.bottom).toFloat()
            }
        }
    }

    private fun setupBuildings() {
        with(binding.rvMainListingBuildings) {
            adapter = adapterNewestBuildings
            layoutManager = LinearLayoutManager(context)
            // Adapter changes do not resize the RecyclerView itself, and with no item animator
            // submitList and notifyDataSetChanged redraw rows without change animations.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    private fun postLoadingJob() {
        with(binding) {
            // очистка, если такая имеется
            scheduleLoadingStateJob?.cancel()
            // Launched in the view tree lifecycle's scope, so it ends with the view; if the root
            // has no lifecycle owner the job is null and this path never shows the skeleton.
            scheduleLoadingStateJob = root.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                // помогает избежать "моргания" когда
                // загрузка быстрая, и она мгновенно переключает
                // на следующий state
                delay(0)
                // A state delivered within this second cancels the job before anything changes;
                // only slower loads show the skeleton and hide the list, empty and failure views.
                delay(1000)
                skeletListingBuilding1.root.visible()
                skeletListingBuilding2.root.visible()
                animator?.start()
                emptyListing.root.gone()
                failureListing.root.gone()
                rvMainListingBuildings.gone()
            }
        }
    }

    /**
     * Collection is suspended while the fragment is below RESUMED, and null currencies are
     * ignored.
     */
    private fun observeCurrentCurrency() = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect {
            it?.let {
                if (currentCurrency != it) {
                    currentCurrency = it
                    // A full rebind makes every visible row redraw with the new currency.
                    adapterNewestBuildings.notifyDataSetChanged()
                }
            }
        }
    }

    private fun observeInitBuildings() = lifecycleScope.launchWhenResumed {
        viewModel.initBuildings.collect {
            // Any state, LOADING included, stops both the delayed reveal and the skeleton
            // animation.
            scheduleLoadingStateJob?.cancel()
            animator?.cancel()
            with(binding) {
                // Views that do not match the state become INVISIBLE rather than GONE, so they
                // keep their layout space.
                rvMainListingBuildings.visibility =
                    if (it is LoadingDataState.SUCCESS) View.VISIBLE else View.INVISIBLE
                skeletListingBuilding1.root.visibility =
                    if (it is LoadingDataState.LOADING) View.VISIBLE else View.INVISIBLE
                skeletListingBuilding2.root.visibility =
                    if (it is LoadingDataState.LOADING) View.VISIBLE else View.INVISIBLE
                emptyListing.root.visibility =
                    if (it is LoadingDataState.EMPTY) View.VISIBLE else View.INVISIBLE
                failureListing.root.visibility =
                    if (it is LoadingDataState.FAILURE) View.VISIBLE else View.INVISIBLE
                if (it is LoadingDataState.SUCCESS) {
                    adapterNewestBuildings.submitList(it.data)
                    // A fresh first page resets the scroll to the top.
                    binding.rvMainListingBuildings.scrollToPosition(0)
                }
            }
        }
    }

    private fun observeMoreBuildings() =
        lifecycleScope.launchWhenResumed {
            viewModel.moreBuildings.collect {
                // Later pages go through updateList rather than submitList, and the scroll
                // position is left alone.
                adapterNewestBuildings.updateList(it)
            }
        }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect {
            // Only ERROR gets a response here; every other toggle state is ignored.
            when (it) {
                FavoriteToggle.State.ERROR -> {
                    // Offset by the bottom navigation height so the snackbar is not hidden behind
                    // it.
                    FavoriteErrorSnack.make(binding.root)
                        .setBottomOffset(FixedSizes.bottomNavigation)
                        .show()
                }
                else -> Unit
            }
        }
    }

    /**
     * Screen-view reporting is left to the view model.
     */
    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    override fun onDestroyView() {
        // The skeleton views go away with the view, so the animation stops here as well.
        animator?.cancel()
        super.onDestroyView()
    }

    /**
     * Cancelling an animator that is not running has no effect, so repeating the cancel after
     * onDestroyView changes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }
}
