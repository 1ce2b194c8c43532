/*
 * Gathers every navigation destination of the app as Cicerone FragmentScreen values, so a router
 * can be handed a screen without knowing how its fragment is built. Each screen wraps a creator
 * lambda that the navigator runs only when it performs the transition, so arguments captured by a
 * function here are bound at call time but turned into a fragment later. Destinations with no
 * arguments are shared vals; destinations that need data are functions returning a fresh screen
 * per call. Nested objects group screens by feature, and two string keys tie together screens that
 * must share a fragment tag.
 */
package kz.fenvivik.flatfy.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.image.ImageGroup
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.modules.filter.area.FilterAreaType

import kz.fenvivik.flatfy.ui.apartment.attrs.ApartmentAttrsFragment
import kz.fenvivik.flatfy.ui.apartment.layout.ApartmentPrimaryFragment
import kz.fenvivik.flatfy.ui.apartment.realty.ApartmentSecondaryFragment
import kz.fenvivik.flatfy.ui.apartment.realty.gallery.GalleryApartmentFragment
import kz.fenvivik.flatfy.ui.apartment.realty.neighbor.NeighborRealtiesFragment
import kz.fenvivik.flatfy.ui.apartment.unit.ApartmentUnitFragment
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.ask.AskSuccessFragment
import kz.fenvivik.flatfy.ui.ask.building.AskBuildingFragment
import kz.fenvivik.flatfy.ui.ask.developer.AskDeveloperFragment
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutFragment
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.auth.AuthFragment
import kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmFragment
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.building.airflight.AirFlightFragment
import kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsFragment
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttrsFragment
import kz.fenvivik.flatfy.ui.building.construction.ConstructionFragment
import kz.fenvivik.flatfy.ui.building.realties.rent.BuildingRealtiesRentFragment
import kz.fenvivik.flatfy.ui.building.realties.sale.BuildingRealtiesSaleFragment
import kz.fenvivik.flatfy.ui.common.base.BottomSheetContainerFragment
import kz.fenvivik.flatfy.ui.debug.DebugFragment
import kz.fenvivik.flatfy.ui.debug.screens.DebugScreensFragment
import kz.fenvivik.flatfy.ui.debug.select.DebugSelectFragment
import kz.fenvivik.flatfy.ui.debug.useractivity.DebugUserActivityFragment
import kz.fenvivik.flatfy.ui.description.DescriptionFragment
import kz.fenvivik.flatfy.ui.developer.DeveloperFragment
import kz.fenvivik.flatfy.ui.error.ErrorFragment
import kz.fenvivik.flatfy.ui.error.ErrorState
import kz.fenvivik.flatfy.ui.feedback.call.FeedbackCallFragment
import kz.fenvivik.flatfy.ui.feedback.call.form.FeedbackCallFormFragment
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormFragment
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingFragment
import kz.fenvivik.flatfy.ui.feedback.success.FeedbackSuccessFragment
import kz.fenvivik.flatfy.ui.filter.FilterFragment
import kz.fenvivik.flatfy.ui.filter.area.FilterAreaFragment
import kz.fenvivik.flatfy.ui.filter.developer.FilterDevelopersFragment
import kz.fenvivik.flatfy.ui.filter.geo.FilterGeoObjectsFragment
import kz.fenvivik.flatfy.ui.filter.options.FilterExternalFragment
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions
import kz.fenvivik.flatfy.ui.filter.price.FilterPriceFragment
import kz.fenvivik.flatfy.ui.gallery.GalleryFragment
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenFragment
import kz.fenvivik.flatfy.ui.geo.city.CityFragment
import kz.fenvivik.flatfy.ui.geo.country.CountryFragment
import kz.fenvivik.flatfy.ui.geo.language.LanguageFragment
import kz.fenvivik.flatfy.ui.location.LocationDeniedFragment
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.MapGeoFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.realty.MapRealtyFragment
import kz.fenvivik.flatfy.ui.main.profile.delete.DeleteProfileFragment
import kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileFragment
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesFragment
import kz.fenvivik.flatfy.ui.map.MapObjectData
import kz.fenvivik.flatfy.ui.map.MapObjectFragment
import kz.fenvivik.flatfy.ui.onboard.OnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetFragment
import kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardFragment
import kz.fenvivik.flatfy.ui.phones.PhonesFragment
import kz.fenvivik.flatfy.ui.realty.RealtyFormFragment
import kz.fenvivik.flatfy.ui.realty.preview.details.RealtyPreviewDetailsFragment
import kz.fenvivik.flatfy.ui.realty.redirect.RealtorRedirectFragment
import kz.fenvivik.flatfy.ui.realty.redirect.survey.RealtorRoleSurveyFragment
import kz.fenvivik.flatfy.ui.realty.search.RealtyFormSearchFragment
import kz.fenvivik.flatfy.ui.search.SearchFragment
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestFragment
import kz.fenvivik.flatfy.ui.tba.realty.RealtyFormTbaFragment
import kz.fenvivik.flatfy.ui.update.required.UpdateRequiredFragment
import kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedFragment
import kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewFragment
import kz.fenvivik.flatfy.ui.web.ExternalWebFragment

/**
 * Screens whose clearContainer is false are added on top of the current fragment instead of
 * replacing the container, so the previous fragment stays in place under the new one; screens that
 * omit the flag use Cicerone's default of clearing the container.
 */
object Screens {

    /**
     * Passed as the screen key of OnBoard.content, which the navigator uses in place of a
     * generated key when naming that fragment.
     */
    const val ONBOARD_CONTENT_SCREEN_KEY = "onboard_content"

    /**
     * Shared by pullupContainer and every MapPullUp screen, so all of them register under the same
     * fragment tag and back stack name whichever one is shown.
     */
    const val MAP_PULL_UP_SCREEN_KEY = "map_pull_up"

    /**
     * Leaves clearContainer at its default, so opening the main screen replaces whatever fragment
     * the container holds.
     */
    val main = FragmentScreen { MainFragment() }
    /**
     * The val holds one screen object for the whole process, but the lambda builds a new
     * AuthFragment on each navigation, so no fragment instance is reused between visits.
     */
    val auth = FragmentScreen(clearContainer = false) { AuthFragment() }
    val authFavorites = FragmentScreen(clearContainer = false) { FavoriteAuthPromtFragment() }
    /**
     * The contact value and its type are captured here and only reach the fragment when the
     * navigator calls the lambda; the named arguments let the order of this signature differ from
     * newInstance.
     */
    fun authConfirm(inputData: String, inputType: AuthContactType) = FragmentScreen(
        clearContainer = false
    ) {
        AuthConfirmFragment.newInstance(
            inputType = inputType,
            inputData = inputData
        )
    }
    val locationDenied = FragmentScreen(clearContainer = false) { LocationDeniedFragment() }
    val profileEdit = FragmentScreen(clearContainer = false) { EditProfileFragment() }
    val profileDelete = FragmentScreen(clearContainer = false) { DeleteProfileFragment() }
    val profileRealties = FragmentScreen(clearContainer = false) { ProfileRealtiesFragment() }
    val search = FragmentScreen(clearContainer = false) { SearchFragment() }
    /**
     * Uses the pull-up key so that this container and the MapPullUp screens share one tag and back
     * stack name.
     */
    val pullupContainer = FragmentScreen(
        key = MAP_PULL_UP_SCREEN_KEY,
        clearContainer = false
    ) { BottomSheetContainerFragment() }

    /**
     * A null title is passed through unchanged, leaving the fragment to decide how to show a
     * description with no heading.
     */
    fun description(description: String, title: String? = null) =
        FragmentScreen(clearContainer = false) { DescriptionFragment.newInstance(description, title) }

    fun developer(id: Int) =
        FragmentScreen(clearContainer = false) { DeveloperFragment.newInstance(id) }

    /**
     * The error state is captured by reference and handed to the fragment only when the screen is
     * opened.
     */
    fun error(errorState: ErrorState) = FragmentScreen(clearContainer = false) {
        ErrorFragment.newInstance(errorState)
    }

    fun gallery(images: List<Image>) =
        FragmentScreen(clearContainer = false) { GalleryFragment.newInstance(images) }

    /**
     * imagePosition is passed as given with no bounds check here, so it must index into images,
     * e.g. 0 to 4 for a list of five.
     */
    fun galleryFullscreen(images: List<Image>, imagePosition: Int) =
        FragmentScreen(clearContainer = false) {
            GalleryFullscreenFragment.newInstance(images, imagePosition)
        }

    fun mapObject(mapObjectData: MapObjectData) =
        FragmentScreen(clearContainer = false) { MapObjectFragment.newInstance(mapObjectData) }

    /**
     * Either id may be null; both are forwarded as they are, alongside the list of phone numbers.
     */
    fun phones(phones: List<String>, buildingId: Int?, layoutId: Int?) =
        FragmentScreen(clearContainer = false) { PhonesFragment.newInstance(phones, buildingId, layoutId) }

    /**
     * The link string is passed unchanged to the web fragment; nothing here checks its form.
     */
    fun web(link: String) =
        FragmentScreen(clearContainer = false) { ExternalWebFragment.newInstance(link) }

    /**
     * Screens for a single apartment; the details screen picks its fragment from the kind of
     * apartment the id names.
     */
    object Apartment {

        /**
         * The optional preloaded apartment must be the list subtype matching apartmentId.type, or
         * null when only the id is known.
         */
        fun details(
            apartmentId: ApartmentId,
            apartment: com.jalvomex.domain.model.apartment.list.Apartment? = null
        ): FragmentScreen {
            // The choice of fragment happens inside the lambda, so it is made when navigation
            // runs, not when details is called.
            return FragmentScreen(clearContainer = false) {
                // The when covers all three ApartmentType values with no else branch, so adding a
                // type to that enum requires a branch here before this compiles.
                when (apartmentId.type) {
                    // A null apartment passes the nullable cast; a non-null value of another
                    // subtype throws ClassCastException when the fragment is created, e.g. a
                    // LayoutApartment sent with a SECONDARY_MARKET id.
                    ApartmentType.SECONDARY_MARKET -> {
                        ApartmentSecondaryFragment.newInstance(
                            apartmentId,
                            apartment as RealtyApartment?
                        )
                    }
                    // PRIMARY_MARKET ids pair with LayoutApartment; the same cast rule applies as
                    // for the branch above.
                    ApartmentType.PRIMARY_MARKET -> {
                        ApartmentPrimaryFragment.newInstance(
                            apartmentId,
                            apartment as LayoutApartment?
                        )
                    }
                    // UNIT ids pair with UnitApartment, again allowing null for a screen opened
                    // from the id alone.
                    ApartmentType.UNIT -> {
                        ApartmentUnitFragment.newInstance(apartmentId, apartment as UnitApartment?)
                    }
                }
            }
        }

        fun attrs(attrs: List<ApartmentAttribute>) =
            FragmentScreen(clearContainer = false) { ApartmentAttrsFragment.newInstance(attrs) }

        /**
         * buildingId, houseId and osmHouseId are each nullable and forwarded unchanged; which of
         * them must be set is decided by the fragment, not here.
         */
        fun neighbor(
            apartmentId: ApartmentId,
            offerType: ObjectOfferType,
            buildingId: Int?,
            houseId: Long?,
            osmHouseId: Long?,
        ) = FragmentScreen(clearContainer = false) {
            // Arguments are given by name, so their order differs from the parameter list without
            // swapping values.
            NeighborRealtiesFragment.newInstance(
                apartmentId = apartmentId,
                offerType = offerType,
                houseId = houseId,
                osmHouseId = osmHouseId,
                buildingId = buildingId
            )
        }

        /**
         * Image groups are passed together with the apartment id they belong to.
         */
        fun gallery(apartmentId: ApartmentId, imageGroups: List<ImageGroup>) =
            FragmentScreen(clearContainer = false) {
                GalleryApartmentFragment.newInstance(
                    apartmentId = apartmentId,
                    imageGroups = imageGroups
                )
            }

    }

    /**
     * Screens for sending a question about a building, developer or layout, plus the confirmation
     * shown afterwards.
     */
    object AskForm {

        /**
         * source tells the fragment where the form was opened from and is passed through unchanged
         * with the building's id and name.
         */
        fun building(buildingId: Int, buildingName: String, source: AskFormSource) =
            FragmentScreen(clearContainer = false) {
                AskBuildingFragment.newInstance(
                    buildingId = buildingId,
                    buildingName = buildingName,
                    source = source
                )
            }

        /**
         * devId and devName are renamed to developerId and developerName when passed to the
         * fragment.
         */
        fun developer(devId: Int, devName: String) =
            FragmentScreen(clearContainer = false) {
                AskDeveloperFragment.newInstance(
                    developerId = devId,
                    developerName = devName
                )
            }

        /**
         * The whole layout data object is handed over as a single argument.
         */
        fun layout(layoutData: AskLayoutUiData) =
            FragmentScreen(clearContainer = false) {
                AskLayoutFragment.newInstance(layoutData = layoutData)
            }

        /**
         * Only the title differs between success screens, so one function covers every ask form.
         */
        fun success(title: String) =
            FragmentScreen(clearContainer = false) {
                AskSuccessFragment.newInstance(
                    title = title
                )
            }
    }

    /**
     * Screens for a building and its sub-pages, all keyed by the building id.
     */
    object Building {

        /**
         * The building object is optional; with null the fragment receives only the id.
         */
        fun details(buildingId: Int, building: com.jalvomex.domain.model.building.Building? = null) =
            FragmentScreen(clearContainer = false) {
                BuildingFragment.newInstance(
                    buildingId = buildingId,
                    building = building
                )
            }

        /**
         * The url is forwarded unchanged to the fragment.
         */
        fun airflight(url: String) =
            FragmentScreen(clearContainer = false) {
                AirFlightFragment.newInstance(url)
            }

        /**
         * Both ids are required; layoutGroupId selects which group of the building's apartments is
         * listed.
         */
        fun apartments(buildingId: Int, layoutGroupId: Int) =
            FragmentScreen(clearContainer = false) {
                BuildingApartmentsFragment.newInstance(
                    buildingId = buildingId,
                    layoutGroupId = layoutGroupId
                )
            }

        /**
         * Takes the building id and the id of one construction house within it, passed
         * positionally in that order.
         */
        fun construction(
            buildingId: Int,
            constructionHouseId: Int,
        ) = FragmentScreen(clearContainer = false) {
            ConstructionFragment.newInstance(buildingId, constructionHouseId)
        }

        /**
         * The attribute list is prepared by the caller and passed as is.
         */
        fun attrs(attrs: List<BuildingAttr>) =
            FragmentScreen(clearContainer = false) {
                BuildingAttrsFragment.newInstance(
                    attrs = attrs
                )
            }

        /**
         * The sale and rent listings are separate screens with the same single argument, so each
         * builds its own fragment type.
         */
        fun realtiesSale(buildingId: Int) =
            FragmentScreen(clearContainer = false) {
                BuildingRealtiesSaleFragment.newInstance(
                    buildingId = buildingId
                )
            }

        fun realtiesRent(buildingId: Int) =
            FragmentScreen(clearContainer = false) {
                BuildingRealtiesRentFragment.newInstance(
                    buildingId = buildingId
                )
            }
    }

    /**
     * Each debug screen keeps the default clearContainer, so opening one replaces the current
     * fragment rather than stacking on it.
     */
    object Debug {

        val main = FragmentScreen { DebugFragment() }
        val userActivity = FragmentScreen { DebugUserActivityFragment() }
        val selectSettings = FragmentScreen { DebugSelectFragment() }
        val screens = FragmentScreen { DebugScreensFragment() }
    }

    /**
     * Feedback screens; landing and form take a trigger type that is passed along with the
     * feedback type.
     */
    object Feedback {

        /**
         * When no feedback type is given, GENERAL is used; form below has no default, so callers
         * must pass the type on.
         */
        fun landing(
            triggerType: UserFeedback.TriggerType,
            feedbackType: FeedbackType = FeedbackType.GENERAL,
        ) = FragmentScreen(clearContainer = false) {
            FeedbackLandingFragment.newInstance(triggerType, feedbackType)
        }

        fun form(
            triggerType: UserFeedback.TriggerType,
            feedbackType: FeedbackType,
        ) =
            FragmentScreen(clearContainer = false) {
                FeedbackFormFragment.newInstance(triggerType, feedbackType)
            }

        /**
         * call and callForm take the same building id but open different fragments.
         */
        fun call(buildingId: Int) = FragmentScreen(clearContainer = false) {
            FeedbackCallFragment.newInstance(buildingId)
        }

        fun callForm(buildingId: Int) = FragmentScreen(clearContainer = false) {
            FeedbackCallFormFragment.newInstance(buildingId)
        }

        /**
         * A shared val, since the success screen needs no arguments.
         */
        val success = FragmentScreen(clearContainer = false) { FeedbackSuccessFragment() }
    }

    /**
     * Filter screens; those with no arguments are shared vals, the rest are functions taking the
     * value that selects what they edit.
     */
    object Filter {

        val main = FragmentScreen(clearContainer = false) { FilterFragment() }
        val city = FragmentScreen(clearContainer = false) { FilterGeoObjectsFragment() }
        val price = FragmentScreen(clearContainer = false) { FilterPriceFragment() }
        val developers = FragmentScreen(clearContainer = false) { FilterDevelopersFragment() }

        /**
         * filterAreaType is forwarded by name to choose which area the fragment edits.
         */
        fun area(filterAreaType: FilterAreaType) = FragmentScreen(clearContainer = false) {
            FilterAreaFragment.newInstance(filterAreaType = filterAreaType)
        }

        /**
         * The options object is passed under the parameter name optionFilters.
         */
        fun multipleOption(filterMultipleOptions: FilterMultipleOptions) = FragmentScreen(
            clearContainer = false
        ) {
            FilterExternalFragment.newInstance(optionFilters = filterMultipleOptions)
        }

    }

    /**
     * Geo selection screens; city and language can depend on a chosen country.
     */
    object Geo {

        val country = FragmentScreen(clearContainer = false) { CountryFragment() }

        /**
         * A country is required here, unlike city below.
         */
        fun language(country: Country) = FragmentScreen(clearContainer = false) {
            LanguageFragment.newInstance(country = country)
        }

        /**
         * With no argument the country is null, and the fragment receives null.
         */
        fun city(country: Country? = null) = FragmentScreen(clearContainer = false) {
            CityFragment.newInstance(country = country)
        }
    }

    /**
     * Every pull-up screen uses the shared pull-up key, so each one opened takes the same tag as
     * the others and the container screen.
     */
    object MapPullUp {

        /**
         * Only the apartment id is passed; the fragment receives no preloaded apartment data.
         */
        fun apartment(apartmentId: ApartmentId) =
            FragmentScreen(key = MAP_PULL_UP_SCREEN_KEY, clearContainer = false) {
                MapRealtyFragment.newInstance(apartmentId)
            }

        /**
         * The building may be null, so callers must pass null explicitly since this parameter has
         * no default.
         */
        fun building(buildingId: Int, building: com.jalvomex.domain.model.building.Building?) =
            FragmentScreen(key = MAP_PULL_UP_SCREEN_KEY, clearContainer = false) {
                MapBuildingFragment.newInstance(buildingId, building)
            }

        fun geo(geoId: Int) =
            FragmentScreen(key = MAP_PULL_UP_SCREEN_KEY, clearContainer = false) {
                MapGeoFragment.newInstance(geoId)
            }

        /**
         * houseId and address are nullable while osmId is required; all three are forwarded in the
         * same order.
         */
        fun osm(osmId: Long, houseId: Long?, address: String?) =
            FragmentScreen(
                key = MAP_PULL_UP_SCREEN_KEY,
                clearContainer = false
            ) { MapOsmFragment.newInstance(osmId, houseId, address) }
    }

    /**
     * Onboarding screens, which differ in clearContainer and key.
     */
    object OnBoard {
        /**
         * Added over the current fragment because clearContainer is false, unlike country and
         * content below.
         */
        val city = FragmentScreen(clearContainer = false) { CityOnBoardSheetFragment() }

        /**
         * Uses the default clearContainer, so it replaces the container contents.
         */
        val country = FragmentScreen { CountryOnBoardFragment() }

        /**
         * Carries the onboard content key and the default clearContainer, so it replaces the
         * container contents under a known tag.
         */
        val content = FragmentScreen(key = ONBOARD_CONTENT_SCREEN_KEY) { OnBoardFragment() }
    }

    /**
     * Screens for creating or finding a realty listing and the realtor flow.
     */
    object Realty {
        val previewDetails = FragmentScreen(clearContainer = false) { RealtyPreviewDetailsFragment() }

        /**
         * realtyId defaults to null, so a call with only sourceTag passes no listing id to the
         * form.
         */
        fun form(sourceTag: Analytics.SourceTag, realtyId: Int? = null) = FragmentScreen(clearContainer = false) {
            RealtyFormFragment.newInstance(
                sourceTag = sourceTag,
                realtyId = realtyId
            )
        }

        /**
         * With no argument the fragment receives an empty query string rather than null.
         */
        fun search(existQuery: String = "") = FragmentScreen(clearContainer = false) {
            RealtyFormSearchFragment.newInstance(existQuery)
        }

        val redirect = FragmentScreen(clearContainer = false) { RealtorRedirectFragment() }

        val survey = FragmentScreen(clearContainer = false) { RealtorRoleSurveyFragment() }
    }

    /**
     * Holds the screen shown to ask about notifications.
     */
    object Settings {
        val notifications = FragmentScreen(clearContainer = false) { NotificationsRequestFragment() }
    }

    /**
     * Holds a single realty form screen of its own.
     */
    object TBA {
        val realtyForm = FragmentScreen(clearContainer = false) { RealtyFormTbaFragment() }
    }

    /**
     * The three update screens need no arguments, so each is a shared val added over the current
     * fragment.
     */
    object Update {
        val required = FragmentScreen(clearContainer = false) { UpdateRequiredFragment() }
        val suggested = FragmentScreen(clearContainer = false) { UpdateSuggestedFragment() }
        val whatsNew = FragmentScreen(clearContainer = false) { WhatsNewFragment() }
    }
}
