/*
 * View model for a primary-market apartment details screen: it reads the apartment id, and
 * optionally a preloaded apartment, from saved state, then exposes cold flows for the apartment
 * and its detail data. Both flows report failures to Crashlytics and end without emitting, so the
 * UI has to cope with an empty flow. Favorite toggling, contact actions and links to related
 * screens each become a Forward command on MainRouter, often followed by an analytics event.
 * Coroutines started for favorites use the inherited handler, and doOnError sends the user to the
 * favorites auth screen when adding a favorite is refused as unauthorized.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.usecase.GetPrimaryMarketApartmentDetailsDataUseCase
import com.jalvomex.sdk.usecase.PrimaryMarketApartmentDetailsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.gallery.GallerySource
import kz.fenvivik.flatfy.ui.main.MainRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ApartmentPrimaryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val primaryMarketDetailsUseCase: GetPrimaryMarketApartmentDetailsDataUseCase,
    val favoriteUseCase: FavoriteApartmentsUseCase,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * Construction fails straight away if the screen was opened without an id under
     * APARTMENT_ID_KEY, so every caller must supply one.
     */
    private val apartmentId = savedStateHandle.get<ApartmentId>(APARTMENT_ID_KEY) ?: throw IllegalStateException("Apartment and apartmentId is null")
    /**
     * Optional apartment passed in by the caller; when it is null, the apartment flow loads one
     * instead.
     */
    private val _apartment = savedStateHandle.get<PrimaryMarketApartment>(APARTMENT_KEY)

    override fun sendViewEvent() {

    }

    /**
     * Cold flow that runs again for each collector. The source is chosen in order: the saved
     * apartment, then the mock if fake apartments are on, otherwise the repository. A result that
     * is not a PrimaryMarketApartment is dropped, so the flow completes empty.
     */
    val apartment: Flow<PrimaryMarketApartment> = flow {
        (_apartment ?: if (preferences.isFakeApartmentsEnabled()) {
            ApartmentMock.primaryMarketApartment
        } else {
            apartmentRepository.getApartment(apartmentId)
        }).also {
            if (it is PrimaryMarketApartment) {
                emit(it)
            }
        }
    }.catch {
        // The exception is recorded and swallowed, so collectors see normal completion with no
        // value.
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    val primaryApartmentDetails: Flow<PrimaryMarketApartmentDetailsData> = flow<PrimaryMarketApartmentDetailsData> {
        // For any other apartment type no detail request is made and nothing is emitted.
        if (apartmentId.type == ApartmentType.PRIMARY_MARKET) {
            primaryMarketDetailsUseCase.getApartmentDetailsData(apartmentId.id).also {
                emit(it)
            }
        }
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Always checks this screen's apartment, not one passed in from a similar-listings row.
     */
    fun isApartmentFavorite() = favoriteUseCase.isApartmentFavorite(apartmentId)

    /**
     * Produces one entry per house variant, in the same order. For example, formattedFloors "3-5"
     * with floorCount 12 gives floor_count_format filled with "3-5" and 12. A null or zero
     * floorCount gives plain "3-5", and empty formattedFloors gives an em dash.
     */
    fun extractHousesAndFloors(apartment: PrimaryMarketApartment, resources: Resources): List<HouseAndFloor> =
        apartment.houseVariants.map {
            val houseName = "${it.house.name} \u2014 ${resources.getString(it.house.constructionStatus.toTitle())}"
            val houseFloorCount = it.formattedFloors

            if (houseFloorCount.isEmpty()) {
                HouseAndFloor(houseName, "\u2014")
            } else {
                val floorCount = it.house.floorCount
                HouseAndFloor(
                    houseName,
                    if (floorCount != null && floorCount > 0) {
                        resources
                            .getString(R.string.floor_count_format)
                            .format(
                                houseFloorCount,
                                floorCount
                            )
                    } else {
                        houseFloorCount
                    }
                )
            }
        }

    /**
     * imagePos is the index of the image shown first within images.
     */
    fun openGallery(images: List<Image>, imagePos: Int) {
        mainRouter.runCommands(Forward(Screens.gallery(images, GallerySource.LAYOUTS, imagePos)))
    }

    fun openLayoutFloorGallery(floorPlan: Image) {
        mainRouter.runCommands(Forward(Screens.gallery(listOf(floorPlan), GallerySource.LAYOUTS, 0)))
    }

    /**
     * Defaults to this screen's apartment. When onAdded reports true, the feedback form opens
     * before the add event is sent.
     */
    fun toggleFavorite(id: ApartmentId = apartmentId) {
        viewModelScope.launch(handler) {
            favoriteUseCase.toggleApartmentFavoriteState(
                id,
                onAdded = {
                    if (it) openFeedbackForm()
                    favoritesAnalytics.sendAddFlatViaDetailsEvent(id.type.toAnalytics())
                },
                onRemoved = { favoritesAnalytics.sendFlatRemoveEvent(id.type.toAnalytics()) }
            )
        }
    }

    /**
     * Same flow as toggleFavorite, but analytics takes the type from the similar apartment and
     * uses the via-similar add event.
     */
    fun toggleFavoriteForSimilar(apartment: Apartment) {
        viewModelScope.launch(handler) {
            favoriteUseCase.toggleApartmentFavoriteState(
                apartment.id,
                onAdded = {
                    if (it) openFeedbackForm()
                    favoritesAnalytics.sendAddFlatViaSimilarEvent(apartment.type.toAnalytics())
                },
                onRemoved = { favoritesAnalytics.sendFlatRemoveEvent(apartment.type.toAnalytics()) }
            )
        }
    }

    fun handleApartmentClicked(apartment: Apartment) {
        // Passes the clicked apartment's id together with the apartment, so the next screen gets
        // both.
        mainRouter.runCommands(Forward(Screens.apartment(apartment.id, apartment)))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(
            Forward(
                Screens.Building.details(building.id)
            )
        )
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    /**
     * Navigation comes first, and the lead email event is sent whether or not the form is later
     * submitted.
     */
    fun openContactForm(primaryApartmentDetails: PrimaryMarketApartmentDetails) {
        mainRouter.runCommands(
            Forward(Screens.AskForm.layout(primaryApartmentDetails.toAskLayoutUiData()))
        )
        leadAnalytics.sendEmailFromFlatDetailsEvent()
    }

    fun openPhonesScreen(phones: List<String>, buildingId: Int) {
        mainRouter.runCommands(
            Forward(Screens.phones(phones, buildingId))
        )
        // The event carries the type of this screen's apartment, not anything taken from
        // buildingId.
        leadAnalytics.sendCallFromFlatDetailsEvent(apartmentId.type.toAnalytics())
    }

    private fun openFeedbackForm() {
        mainRouter.runCommands(
            Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE))
        )
    }

    /**
     * Fills the ask form from the details. The image URL is the smallest fitting size and is null
     * when fit finds none.
     */
    private fun PrimaryMarketApartmentDetails.toAskLayoutUiData() =
        AskLayoutUiData(
            layoutId,
            building.id,
            unitType?.name,
            building.actualName,
            area,
            minPrice,
            image.fit(Image.Size.Smallest)?.url
        )


    /**
     * Only the unauthorized-favorites error leads anywhere; other throwables are ignored here.
     */
    override fun doOnError(throwable: Throwable) {
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException -> openFavoritesAuthScreen()
        }
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    override fun exit() = mainRouter.exit()

    companion object{
        // These keys must match the arguments written into saved state when this screen is opened.
        const val APARTMENT_ID_KEY = "apartment_id"
        const val APARTMENT_KEY = "apartment"
    }
}
