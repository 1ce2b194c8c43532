/*
 * Shows the user's favorite apartments inside a parent favorites screen, switching between an auth
 * prompt, an empty state and the list. The view model is scoped to the parent fragment, so its
 * state and actions are shared with it. setupViews applies insets, attaches the adapter and button
 * handlers, then starts collecting the favorites flow, which sets group visibility and list
 * contents while the fragment is resumed.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFavoriteApartmentsBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addScrollListenerForVideoPlayback
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint(BaseLayoutFragment::class)
class FavoriteApartmentsFragment : Hilt_FavoriteApartmentsFragment(R.layout.fragment_favorite_apartments) {

    override val binding: FragmentFavoriteApartmentsBinding by viewBinding(FragmentFavoriteApartmentsBinding::bind)

    // Shared with the parent favorites screen
    private val viewModel: FavoritesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Built lazily on first use in setupFavoriteList; the third argument is a lambda that always
     * returns false.
     */
    private val adapterApartments by lazy {
        AdapterApartmentsListing(
            this,
            viewModel::getApartmentFavoriteState,
            { false },
            viewModel::textWithOptionalApartmentId
        ).also {
            it.onItemClickListener = OnItemClickListener { apartment, _ ->
                viewModel.handleApartmentClicked(apartment)
            }
            // In this list the favorite button only removes the apartment, through the view
            // model's removal-with-restore path.
            it.onFavoriteClickListener = OnItemClickListener { apartment, _ ->
                viewModel.removeApartmentFromFavoriteWithRestore(apartment)
            }
        }
    }

    override fun setupViews() {
        // Bottom padding is the navigation bar inset plus the bottom navigation height plus
        // 16.toPx(); for example 48 + 168 + 48 gives 264, so the last item can scroll above both
        // bars.
        Insettie.applyTo(binding.rvFavoriteApartments, Insettie.navigationBar) { insets ->
            binding.rvFavoriteApartments.updatePaddingRelative(
                bottom = insets.bottom + FixedSizes.bottomNavigation + 16.toPx()
            )
        }
        setupFavoriteList()
        binding.btnFavoriteApartmentsEmpty.setOnClickListener {
            viewModel.openBuildingsMainTab()
        }
        binding.btnFavoriteApartmentsAuth.setOnClickListener {
            viewModel.openAuthScreen()
        }
        observeAuthorizedFavorites()
    }

    override fun sendScreenViewEvent() {
        viewModel.sendApartmentsViewEvent()
    }

    private fun setupFavoriteList() {
        binding.rvFavoriteApartments.run {
            adapter = adapterApartments
            layoutManager = LinearLayoutManager(context)
            // The list's own size does not change with its contents, so item updates do not force
            // a relayout of the RecyclerView itself.
            setHasFixedSize(true)
            addScrollListenerForVideoPlayback(this@FavoriteApartmentsFragment)
        }
    }

    private fun observeAuthorizedFavorites(): Job {
        val favoriteApartmentsFlow = viewModel.favoriteApartments
        // launchWhenResumed suspends collection whenever the fragment is not resumed, so the
        // bindings are touched only while it is resumed.
        return lifecycleScope.launchWhenResumed {
            favoriteApartmentsFlow.collect { (favoriteApartments, authorized) ->
                if (authorized) {
                    binding.groupFavoriteApartmentsAuth.gone()
                    binding.rvFavoriteApartments.visible()
                    // Null entries are dropped; if none remain, the empty group is shown while the
                    // list stays visible, and the filtered list is still submitted.
                    val apartments = favoriteApartments.filterNotNull()
                    if (apartments.isEmpty()) {
                        binding.groupFavoriteApartmentsEmpty.visible()
                    } else {
                        binding.groupFavoriteApartmentsEmpty.gone()
                    }
                    adapterApartments.submitList(apartments)
                } else {
                    // When not authorized, the list and empty group are hidden and only the auth
                    // prompt shows, whatever the emitted list holds.
                    binding.rvFavoriteApartments.gone()
                    binding.groupFavoriteApartmentsEmpty.gone()
                    binding.groupFavoriteApartmentsAuth.visible()
                }
            }
        }
    }
}
