/*
 * Backs a map panel for one apartment. It reads an apartment ID, and optionally a preloaded
 * secondary-market apartment, from the saved state, and exposes the apartment as a one-value flow.
 * User actions go through the main router to the details, feedback and favorites auth screens,
 * most of them paired with an analytics event. Favorite toggling runs in viewModelScope under the
 * base class handler. Exit pops the main router and then moves the map camera.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.apartment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter

@HiltViewModel
class MapApartmentViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapInteractionRouter: MapInteractionRouter,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val apartmentRepository: ApartmentRepository,
    internal val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * This may be null, in which case the flow loads the apartment from the repository by
     * apartmentId.
     */
    private val _apartment: SecondaryMarketApartment? = savedStateHandle.get(MAP_APARTMENT_KEY)
    /**
     * The ID is required. If MAP_APARTMENT_ID_KEY has no entry, construction throws
     * IllegalStateException, so the saved state must be filled before this view model is created.
     */
    internal val apartmentId: ApartmentId = savedStateHandle.get(MAP_APARTMENT_ID_KEY)
        ?: throw IllegalStateException("ApartmentId cannot be null")

    /**
     * This is a cold flow, so each collection runs the block again. With no preloaded apartment,
     * every collector triggers its own repository fetch.
     */
    val apartment: Flow<Apartment> = flow {
        val apartment = _apartment ?: apartmentRepository.getApartment(apartmentId)
        emit(apartment)
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    fun openApartmentDetails(apartment: Apartment) {
        mainRouter.runCommands(
            Forward(
                Screens.apartment(
                    id = apartment.id,
                    previewApartment = apartment
                )
            )
        )
        mapAnalytics.sendOpenFlatDetailsEvent(
            imType = apartment.type.toAnalytics()
        )
    }

    fun toggleFavorite() {
        viewModelScope.launch(handler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId = apartmentId,
                onFavorite = {

                    if (it) {
                        openFeedbackForm()
                    }
                    favoritesAnalytics.sendAddFlatViaMapEvent(
                        imType = apartmentId.type.toAnalytics()
                    )
                },
                onUnfavorite = {
                    favoritesAnalytics.sendFlatRemoveEvent(
                        imType = apartmentId.type.toAnalytics()
                    )
                },
            )
        }
    }

    internal fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)))
    }

    override fun exit() {
        mainRouter.exit()
        mapInteractionRouter.moveCameraFromBuilding()
    }

    override fun doOnError(throwable: Throwable) {
        // Only the unauthorized-favorites error gets an action here, and it opens the auth screen.
        // Every other throwable is left without handling in this override.
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException -> {
                openFavoritesAuthScreen()
            }
        }
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    companion object {
        /**
         * Both keys must match the ones used when the saved state is filled. A wrong ID key makes
         * construction fail, while a wrong apartment key only forces a repository load.
         */
        const val MAP_APARTMENT_ID_KEY = "map_apartment_id"
        const val MAP_APARTMENT_KEY = "map_apartment"
    }
}
