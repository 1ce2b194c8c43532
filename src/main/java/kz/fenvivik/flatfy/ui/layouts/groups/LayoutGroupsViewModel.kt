/*
 * Backs a screen of layout groups for one building. It reads the building id and an optional
 * layout-group id from saved state, and exposes the repository's group details as a flow. User
 * actions become router navigation: a tapped layout opens its apartment, and a favorite toggle
 * goes through the favorites use case. An unauthorized-favorites error sends the user to the
 * favorites sign-in screen.
 */
package kz.fenvivik.flatfy.ui.layouts.groups

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.layout.Layout
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.LayoutRepository
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LayoutGroupsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val layoutRepository: LayoutRepository,
    val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * When this is absent, null is passed on to the repository as is.
     */
    private val layoutGroupId: Int? = savedStateHandle[LAYOUT_GROUP_ID_KEY]
    /**
     * A missing building id makes construction of the view model fail with
     * IllegalArgumentException.
     */
    private val buildingId: Int =
        savedStateHandle[BUILDING_ID_KEY] ?: throw IllegalArgumentException("Building cannot be null")


    /**
     * The flow is cold, so each new collector runs a fresh repository call; on failure the
     * exception goes to Crashlytics and the flow completes without emitting.
     */
    val layoutGroupDetails: Flow<List<LayoutGroupDetails>> = flow {
        emit(layoutRepository.getLayoutGroupsDetails(buildingId, layoutGroupId))
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    fun handleLayoutClicked(layout: Layout) {
        // Forward pushes the apartment screen, so going back returns here.
        mainRouter.runCommands(Forward(Screens.apartment(layout.apartmentId)))
    }

    fun toggleFavoriteForLayout(layout: Layout) {
        viewModelScope.launch(handler) {
            // The feedback form opens only when the add callback receives true; a removal triggers
            // nothing further.
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                layout.apartmentId,
                onSuccessAdd = {
                    if (it) openFeedbackForm()
                },
                onSuccessRemove = {}
            )
        }
    }

    private fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)))
    }

    override fun exit() {
        mainRouter.exit()
    }

    override fun doOnError(throwable: Throwable) {
        // Only UnauthorizedAddApartmentToFavoritesException leads to navigation; any other
        // throwable is ignored here.
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException ->
                openFavoritesAuthScreen()
        }
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    companion object {
        const val LAYOUT_GROUP_ID_KEY = "layout_group_id"
        const val BUILDING_ID_KEY = "building_id"
    }
}
