/*
 * Opens app screens for debugging by mapping each DebugScreenType to one navigation call filled
 * with hard-coded sample data. Most branches wrap a screen in a Cicerone Forward command and run
 * it on mainRouter; the onboarding branch instead replaces the root on globalRouter. The sample
 * values sit in private properties at the bottom and are shared across branches, with stubBuilding
 * supplying the ids, names, developer, images and airflight URL for many screens. Those properties
 * are initialized in declaration order when the ViewModel is constructed, so they are all set
 * before openScreen can run.
 */
package kz.fenvivik.flatfy.ui.debug.screens

import androidx.lifecycle.ViewModel

import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingAttribute
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.construction.ConstructionStatePointPhoto
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.feedback.UserFeedback

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date

import javax.inject.Inject

import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackType
import kz.fenvivik.flatfy.ui.filter.options.FilterMultipleOptions
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.map.MapObjectData

/**
 * Hilt injects both routers; globalRouter is used only by the onboarding branch, and mainRouter by
 * every other branch.
 */
@HiltViewModel
class DebugScreensViewModel @Inject constructor(
    private val globalRouter: Router,
    private val mainRouter: MainRouter,
) : ViewModel() {

    /**
     * Each branch makes a single navigation call and the ViewModel keeps no state between calls,
     * so calling it twice with the same type pushes the screen twice, because Forward adds to the
     * chain instead of replacing it.
     */
    fun openScreen(screenType: DebugScreenType) {
        when (screenType) {
            // Forward puts the screen on top of mainRouter's current chain. The primary and
            // secondary market branches differ only in which ApartmentMock apartment they pass,
            // and each passes that apartment's id alongside the whole object.
            DebugScreenType.APARTMENT_PRIMARY_MARKET -> mainRouter.run {
                runCommands(Forward(Screens.Apartment.details(ApartmentMock.layoutApartment.id, ApartmentMock.layoutApartment)))
            }
            DebugScreenType.APARTMENT_SECONDARY_MARKET -> mainRouter.run {
                runCommands(Forward(Screens.Apartment.details(ApartmentMock.realtyApartment.id, ApartmentMock.realtyApartment)))
            }
            // The form gets stubBuilding's id 1240 and its name, with the source given by name as
            // DETAILS.
            DebugScreenType.ASK_FORM_BUILDING -> mainRouter.run {
                runCommands(
                    Forward(
                        Screens.AskForm.building(
                            stubBuilding.id,
                            stubBuilding.name,
                            source = AskFormSource.DETAILS
                        )
                    )
                )
            }
            DebugScreenType.ASK_FORM_DEVELOPER -> mainRouter.run {
                // first() throws NoSuchElementException on an empty list. stubBuilding has exactly
                // one developer, id 248, so both the id and the name come from that entry.
                runCommands(Forward(Screens.AskForm.developer(stubBuilding.developers.first().id, stubBuilding.developers.first().name)))
            }
            DebugScreenType.ASK_FORM_LAYOUT -> mainRouter.run {
                runCommands(Forward(Screens.AskForm.layout(askLayoutStub)))
            }
            DebugScreenType.ASK_FORM_SUCCESS -> mainRouter.run {
                // The title is a fixed literal rather than stubBuilding.name, so this screen does
                // not share the other branches' building name.
                runCommands(Forward(Screens.AskForm.success("ЖК Random")))
            }
            DebugScreenType.AUTH -> mainRouter.run {
                runCommands(Forward(Screens.auth))
            }
            DebugScreenType.AUTH_CONFIRM -> mainRouter.run {
                // The sample contact is an email address and is paired with the EMAIL contact
                // type, so the value and its declared kind agree.
                runCommands(Forward(Screens.authConfirm("debug@debug.com", AuthContactType.EMAIL)))
            }
            DebugScreenType.BUILDING_DETAILS -> mainRouter.run {
                runCommands(Forward(Screens.Building.details(stubBuilding.id, stubBuilding)))
            }
            DebugScreenType.BUILDING_DETAILS_AIRFLIGHT -> mainRouter.run {
                // The !! throws NullPointerException if airflight is null. It holds here only
                // because stubBuilding sets airflight with a videoUrl, so removing that block
                // would crash this branch.
                runCommands(Forward(Screens.Building.airflight(stubBuilding.airflight?.videoUrl!!)))
            }
            DebugScreenType.BUILDING_DETAILS_ATTRS -> mainRouter.run {
                runCommands(Forward(Screens.Building.attrs(buildingAttrs)))
            }
            // The image URL chain is null-safe: with an empty images list, firstOrNull gives null
            // and imgUrl becomes null instead of throwing. With imagesStub's single image, the URL
            // is whatever fit returns for Image.Size.Smallest. The subtitle is deliberately left
            // empty.
            DebugScreenType.BUILDING_DETAILS_MAP -> mainRouter.run {
                runCommands(
                    Forward(
                        Screens.mapObject(
                            MapObjectData.Building(
                                imgUrl = stubBuilding.images.firstOrNull()?.fit(Image.Size.Smallest)?.url,
                                title = stubBuilding.actualName,
                                subtitle = "",
                                buildingId = stubBuilding.id
                            )
                        )
                    )
                )
            }
            DebugScreenType.DESCRIPTION -> mainRouter.run {
                // The description holds newline characters, so the screen receives three separate
                // lines of text.
                runCommands(Forward(Screens.description(description = "Описание\nОписание\nОписание", title = "Debug")))
            }
            DebugScreenType.DEVELOPER_DETAILS -> mainRouter.run {
                // This relies on the same single-developer invariant as the ask-form developer
                // branch, opening developer 248.
                runCommands(Forward(Screens.developer(stubBuilding.developers.first().id)))
            }
            DebugScreenType.FEEDBACK_LANDING -> mainRouter.run {
                // The landing and the general form both use the MANUAL trigger. The map form pairs
                // the MAP trigger with the MAP feedback type.
                runCommands(Forward(Screens.Feedback.landing(triggerType = UserFeedback.TriggerType.MANUAL)))
            }
            DebugScreenType.FEEDBACK_FORM -> mainRouter.run {
                runCommands(Forward(Screens.Feedback.form(triggerType = UserFeedback.TriggerType.MANUAL, feedbackType = FeedbackType.GENERAL)))
            }
            DebugScreenType.FEEDBACK_FORM_MAP -> mainRouter.run {
                runCommands(Forward(Screens.Feedback.form(triggerType = UserFeedback.TriggerType.MAP, feedbackType = FeedbackType.MAP)))
            }
            DebugScreenType.FEEDBACK_SUCCESS -> mainRouter.run {
                runCommands(Forward(Screens.Feedback.success))
            }
            DebugScreenType.FEEDBACK_CALL -> mainRouter.run {
                // The call screen and the call form both take only the building id, so changing
                // stubBuilding.id changes their target as well.
                runCommands(Forward(Screens.Feedback.call(stubBuilding.id)))
            }
            DebugScreenType.FEEDBACK_CALL_FORM -> mainRouter.run {
                runCommands(Forward(Screens.Feedback.callForm(stubBuilding.id)))
            }
            DebugScreenType.FILTER -> mainRouter.run {
                runCommands(Forward(Screens.Filter.main))
            }
            DebugScreenType.FILTER_BUILDING_CLASS -> mainRouter.run {
                runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.BuildingClass)))
            }
            DebugScreenType.FILTER_CITY -> mainRouter.run {
                runCommands(Forward(Screens.Filter.city))
            }
            DebugScreenType.FILTER_SELLING_TYPE -> mainRouter.run {
                // Unlike the other multiple-option filters, the selling-type option is built with
                // an argument, ApartmentType.values, which it receives as its set of choices.
                runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.SellingType(ApartmentType.values))))
            }
            DebugScreenType.FILTER_PRICE -> mainRouter.run {
                runCommands(Forward(Screens.Filter.price))
            }
            DebugScreenType.FILTER_READY_STATE -> mainRouter.run {
                runCommands(Forward(Screens.Filter.multipleOption(FilterMultipleOptions.ReadyState)))
            }
            DebugScreenType.FILTER_DEVELOPERS -> mainRouter.run {
                runCommands(Forward(Screens.Filter.developers))
            }
            DebugScreenType.GALLERY -> mainRouter.run {
                // The gallery gets the same one-image list that stubBuilding uses, so the gallery
                // and the building details show the same picture.
                runCommands(Forward(Screens.gallery(imagesStub)))
            }
            DebugScreenType.LAYOUT_GROUPS -> mainRouter.run {
                runCommands(Forward(Screens.Building.apartments(stubBuilding.id, -1)))
            }
            DebugScreenType.MAP_PULL_UP_APARTMENT -> mainRouter.run {
                runCommands(Forward(Screens.MapPullUp.apartment(ApartmentMock.realtyApartment.id)))
            }
            DebugScreenType.MAP_PULL_UP_BUILDING -> mainRouter.run {
                // The map pull-up gets both the id and the full building object, like the
                // building-details branch.
                runCommands(Forward(Screens.MapPullUp.building(stubBuilding.id, stubBuilding)))
            }
            DebugScreenType.PHONES -> mainRouter.run {
                runCommands(Forward(Screens.phones(listOf("+380", "+380"), -1, null)))
            }
            DebugScreenType.PROFILE_DELETE -> mainRouter.run {
                runCommands(Forward(Screens.profileDelete))
            }
            DebugScreenType.PROFILE_EDIT -> mainRouter.run {
                runCommands(Forward(Screens.profileEdit))
            }
            // newRootScreen clears globalRouter's chain and makes the onboarding content its only
            // screen. Back navigation from there therefore cannot return to the debug list, unlike
            // in the Forward branches.
            DebugScreenType.ONBOARD -> globalRouter.run {
                newRootScreen(Screens.OnBoard.content)
            }
            DebugScreenType.SEARCH -> mainRouter.run {
                runCommands(Forward(Screens.search))
            }
            DebugScreenType.SETTINGS_NOTIFICATIONS -> mainRouter.run {
                runCommands(Forward(Screens.Settings.notifications))
            }
            DebugScreenType.UPDATE_REQUIRED -> mainRouter.run {
                runCommands(Forward(Screens.Update.required))
            }
            DebugScreenType.UPDATE_SUGGESTED -> mainRouter.run {
                runCommands(Forward(Screens.Update.suggested))
            }
        }
    }

    // ---------------------------------------------------------------------
    // Data
    // ---------------------------------------------------------------------

    private val imagesStub = listOf(
        Image(
            id = 23209,
            sources = listOf(
                Image.Source(
                    0,
                    0,
                    "https://media.example/buildings/23209.jpg",
                )
            ),
        )
    )

    /**
     * This property must stay below imagesStub. Initializers run top to bottom, so if it read
     * imagesStub before that property was assigned, images would be null. Its id 1240 feeds the
     * building details, feedback call, layout groups and map pull-up branches. askLayoutStub
     * repeats 1240 and "ЖК TERRA" as literals, so changing either value here means changing it
     * there too.
     */
    private val stubBuilding = Building(
        id = 1240,
        minPriceSqm = 820000,
        developerOffer = DeveloperOffer.AVAILABLE,
        name = "ЖК TERRA",
        address = "ул. Гагарина, 233",
        isAirflightAvailable = true,
        airflight = BuildingAirflight(
            videoUrl = "https://media.example/airflight/1240/1240.mp4",
            coverUrl = "https://media.example/airflight/1240/1240.jpg",
            date = Date(1574006400L),
            isReverted = false
        ),
        images = imagesStub,
        developers = listOf(
            BaseDeveloper(
                id = 248,
                name = "Tau Development"
            )
        ),
        labels = emptyList(),
        isPriceVisible = true
    )

    /**
     * The two entries differ in id, position and attribute type, so the attrs screen gets more
     * than one value of each.
     */
    private val buildingAttrs = listOf(
        BuildingAttr(
            id = 1,
            position = 2,
            value = "III класс (комфорт)",
            name = "Класс",
            type = BuildingAttribute.Type.HOUSES,
        ),
        BuildingAttr(
            id = 0,
            position = 1,
            value = "2,85 м",
            name = "Высота потолков",
            type = BuildingAttribute.Type.FLATS,
        )
    )

    /**
     * Sample layout for the ask-form layout screen. The buildingTitle matches stubBuilding.name, so
     * this layout reads as belonging to the same complex.
     */
    private val askLayoutStub = AskLayoutUiData(
        layoutId = 90750,
        buildingId = 1240,
        roomCount = 2379,
        propertyType = PropertyType.FLAT,
        buildingTitle = "ЖК TERRA",
        area = 40.8,
        price = 17544000,
        imageUrl = "https://media.example/layouts/91549.png",
    )

    /**
     * Holds one construction point, id 3106, with a single photo. Its nested Image is built the
     * same way as imagesStub, with one source at zero width and height.
     */
    private val constructionPointsStub = listOf(
        ConstructionStatePoint(
            id = 3106,
            name = "1",
            photos = listOf(
                ConstructionStatePointPhoto(
                    0,
                    Date(1574006400L),
                    Image(
                        id = 0,
                        sources = listOf(
                            Image.Source(
                                0,
                                0,
                                "https://media.example/with-logo/construction-state-479x/5854.jpg"
                            )
                        ),
                    ),
                )
            ),
        )
    )
}
