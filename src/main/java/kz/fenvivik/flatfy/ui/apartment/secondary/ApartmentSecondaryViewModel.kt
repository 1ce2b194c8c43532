/*
 * Backs the detail screen of a secondary-market apartment. It reads the apartment id and an
 * optional preloaded apartment from the saved state, and exposes cold flows that load the
 * apartment and its extra details. It also turns user actions into router navigation plus
 * analytics events. Each flow repeats its loading for every collector, and any failure goes to
 * Crashlytics instead of the collector, so a failed load ends the flow with no value.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.usecase.GetSecondaryMarketApartmentDetailsDataUseCase
import com.jalvomex.sdk.usecase.SecondaryMarketApartmentDetailsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.gallery.GallerySource
import kz.fenvivik.flatfy.ui.main.MainRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ApartmentSecondaryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val secondaryMarketDetailsUseCase: GetSecondaryMarketApartmentDetailsDataUseCase,
    val favoriteUseCase: FavoriteApartmentsUseCase,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val isIdVisibleEnabled : Boolean = preferences.isIdVisible()

    /**
     * The id is required: building this view model without a value under APARTMENT_ID_KEY throws
     * during construction.
     */
    private val apartmentId: ApartmentId = savedStateHandle.get<ApartmentId>(APARTMENT_ID_KEY)
        ?: throw IllegalStateException("Apartment and apartmentId is null")

    private val _apartment: SecondaryMarketApartment? =
        savedStateHandle.get<SecondaryMarketApartment>(APARTMENT_KEY)

    val apartment: Flow<SecondaryMarketApartment> = flow {
        // Prefers the apartment handed over in saved state. Only when it is absent does it use the
        // mock (if fake apartments are enabled in preferences) or fetch by id from the repository.
        val apartment = _apartment
            ?: if (preferences.isFakeApartmentsEnabled()) {
                ApartmentMock.getSecondaryMarketApartment()
            } else {
                apartmentRepository.getApartment(apartmentId)
            }
        // If the resolved apartment is of another kind, the flow completes without emitting, so
        // collectors get no value rather than an error.
        if (apartment !is SecondaryMarketApartment) return@flow
        emit(apartment)
    }.catch { exception ->
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
    val secondaryApartmentDetails: Flow<SecondaryMarketApartmentDetailsData> = flow {
        // Details are loaded only for secondary-market ids; for any other type the flow completes
        // empty and the use case is never called.
        if (apartmentId.type != ApartmentType.SECONDARY_MARKET) return@flow
        // Shadows the property, so the use case receives the inner id value rather than the
        // ApartmentId wrapper.
        val apartmentId = apartmentId.id

        val details = secondaryMarketDetailsUseCase.getApartmentDetailsData(apartmentId)
        emit(details)
    }.catch { exception ->
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun isApartmentFavorite() = favoriteUseCase.isApartmentFavorite(apartmentId)

    fun openGallery(images: List<Image>, imagePos: Int) {
        mainRouter.runCommands(
            Forward(Screens.gallery(images, GallerySource.LAYOUTS, imagePos))
        )
    }

    /**
     * Defaults to this screen's apartment, but any id can be passed. The analytics events use the
     * type of the given id, and failures go to the base class handler.
     */
    fun toggleFavorite(id: ApartmentId = apartmentId) {
        viewModelScope.launch(handler) {
            favoriteUseCase.toggleApartmentFavoriteState(
                id = id,
                onAdded = { isFirstaAddToFavorites ->
                    if (isFirstaAddToFavorites) {
                        openFeedbackForm()
                    }
                    favoritesAnalytics.sendAddFlatViaDetailsEvent(id.type.toAnalytics())
                },
                onRemoved = {
                    favoritesAnalytics.sendFlatRemoveEvent(id.type.toAnalytics())
                },
            )
        }
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    fun openDescription(description: String, title: String) {
        mainRouter.runCommands(
            Forward(Screens.description(description, title))
        )
    }

    fun openPhonesScreen(phones: List<String>, buildingId: Int?) {
        mainRouter.runCommands(Forward(Screens.phones(phones, buildingId)))
        // The call event uses the type of this screen's apartment, not the building passed in.
        leadAnalytics.sendCallFromFlatDetailsEvent(apartmentId.type.toAnalytics())
    }

    private fun openFeedbackForm() {
        mainRouter.runCommands(
            Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE))
        )
    }

    /**
     * Closing the screen is delegated entirely to the main router.
     */
    override fun exit() = mainRouter.exit()

    companion object {
        // These keys must match the ones used when the screen's arguments are put into the saved
        // state, or construction fails for the id key.
        const val APARTMENT_ID_KEY = "apartment_id"
        const val APARTMENT_KEY = "apartment"
    }
}
