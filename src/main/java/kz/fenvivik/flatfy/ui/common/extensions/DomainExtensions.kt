/*
 * Converts domain enums and models into Android string and drawable resource ids, display text,
 * navigation commands and list models, and adds a few small UI helpers. Most mappings are `when`
 * expressions with no `else` branch, so adding an enum constant stops compilation until each such
 * mapping covers it. The top-level `currency` getter chooses between the two currencies in the
 * application's settings. `toRouterCommands` filters user-triggered actions and turns them into
 * forward commands, one per kept action. The four `getUnitType` extensions all pass their room
 * count and property type to one shared labelling function.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.building.BuildingLabel
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.price.PriceWithCurrency
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabType

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.utils.NotificationsHelper

val currency: Currency
    @Synchronized
    get() {
        // Declared as `var` because the EXCHANGE branch replaces it with the exchange currency,
        // while the DEFAULT branch returns it unchanged.
        var defaultCurrency = JalvomexApplication.currencySettings.defaultCurrency
        val exchangeCurrency = JalvomexApplication.currencySettings.exchangeCurrency
        when (JalvomexApplication.currencyInUse) {
            CurrencyInUse.DEFAULT -> defaultCurrency
            CurrencyInUse.EXCHANGE -> defaultCurrency = exchangeCurrency
        }
        return defaultCurrency
    }

/**
 * Wraps the primary locale of the current resource configuration in the domain `Locale`, so the
 * result follows the configuration that this context's resources hold.
 */
fun Context.locale(): Locale = Locale(resources.configuration.locale)

/**
 * Maps each code-verification failure reason to a string resource id. DUPLICATE_NUMBER shows the
 * same phone-taken message that the realty form uses.
 */
fun AuthError.toTitle(): Int {
    return when (reason) {
        AuthError.Reason.CODE_NOT_FOUND -> R.string.fg_auth_error_code_valid
        AuthError.Reason.CODE_EXPIRED -> R.string.fg_auth_error_code_expired
        AuthError.Reason.DUPLICATE_NUMBER -> R.string.realty_form_error_phone_taken
        AuthError.Reason.UNKNOWN -> R.string.error_unknown
    }
}

/**
 * All five SMS-limit reasons collapse into one limit message. Contact and country-code problems
 * get no specific text and fall through to the generic unknown error, the same as UNKNOWN.
 */
fun AuthRequestError.toTitle(): Int {
    return when (reason) {
        AuthRequestError.Reason.PHONE_COUNTRY_LIMIT_EXCEEDED,
        AuthRequestError.Reason.IP_SMS_LIMIT_EXCEEDED,
        AuthRequestError.Reason.SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        AuthRequestError.Reason.PHONE_SMS_LIMIT_EXCEEDED,
        AuthRequestError.Reason.COUNTRY_SMS_LIMIT_EXCEEDED,
        -> R.string.realty_form_error_sms_limit

        AuthRequestError.Reason.INVALID_CONTACT,
        AuthRequestError.Reason.NO_PHONE_COUNTRY_CODE,
        AuthRequestError.Reason.UNKNOWN,
        -> R.string.error_unknown
    }
}

/**
 * Uses the same SMS-limit and unknown grouping as `AuthRequestError.toTitle`, plus separate
 * messages for a banned country and a taken phone number. INVALID_PHONE is shown as the generic
 * unknown error.
 */
fun AuthPhoneVerificationRequestError.toTitle(): Int {
    return when (reason) {
        AuthPhoneVerificationRequestError.Reason.COUNTRY_BANNED -> R.string.realty_form_error_country_banned
        AuthPhoneVerificationRequestError.Reason.PHONE_IS_TAKEN -> R.string.realty_form_error_phone_taken
        AuthPhoneVerificationRequestError.Reason.PHONE_COUNTRY_LIMIT_EXCEEDED,
        AuthPhoneVerificationRequestError.Reason.IP_SMS_LIMIT_EXCEEDED,
        AuthPhoneVerificationRequestError.Reason.SUSPICIOUS_IPS_LIMIT_EXCEEDED,
        AuthPhoneVerificationRequestError.Reason.PHONE_SMS_LIMIT_EXCEEDED,
        AuthPhoneVerificationRequestError.Reason.COUNTRY_SMS_LIMIT_EXCEEDED,
        -> R.string.realty_form_error_sms_limit

        AuthPhoneVerificationRequestError.Reason.INVALID_PHONE,
        AuthPhoneVerificationRequestError.Reason.NO_PHONE_COUNTRY_CODE,
        AuthPhoneVerificationRequestError.Reason.UNKNOWN,
        -> R.string.error_unknown
    }
}

/**
 * Maps each construction status to a title. UNKNOWN uses the app-wide unknown string, not a
 * construction-specific one.
 */
fun ConstructionStatus.toTitle(): Int = when (this) {
    ConstructionStatus.READY -> R.string.construction_status_ready
    ConstructionStatus.CONSTRUCTION -> R.string.construction_status_construction
    ConstructionStatus.IN_PROJECT -> R.string.construction_status_project
    ConstructionStatus.FROZEN -> R.string.construction_status_frozen
    ConstructionStatus.PREPARATORY_WORK -> R.string.construction_status_preparatory
    ConstructionStatus.UNKNOWN -> R.string.unknown
}

/**
 * Returns a set of resource ids separate from `toTitle` below. Here UNKNOWN has its own `_format`
 * entry, while `toTitle` falls back to the shared unknown string.
 */
fun DeveloperOffer.toTitleFormatter(): Int {
    return when (this) {
        DeveloperOffer.AVAILABLE -> R.string.developer_offer_available_format
        DeveloperOffer.NOT_STARTED -> R.string.developer_offer_not_started_format
        DeveloperOffer.ALL_SOLD -> R.string.developer_offer_all_sold_format
        DeveloperOffer.FROZEN -> R.string.developer_offer_frozen_format
        DeveloperOffer.UNKNOWN -> R.string.developer_offer_unknown_format
    }
}

@StringRes
fun DeveloperOffer.toTitle(): Int {
    return when (this) {
        DeveloperOffer.AVAILABLE -> R.string.developer_offer_available
        DeveloperOffer.NOT_STARTED -> R.string.developer_offer_not_started
        DeveloperOffer.ALL_SOLD -> R.string.developer_offer_all_sold
        DeveloperOffer.FROZEN -> R.string.developer_offer_frozen
        DeveloperOffer.UNKNOWN -> R.string.unknown
    }
}

/**
 * Chooses the status icon. FROZEN is the only status with the alert triangle; every other status,
 * UNKNOWN included, shows the time icon.
 */
@DrawableRes
fun DeveloperOffer.toIcon(): Int {
    return when (this) {
        DeveloperOffer.ALL_SOLD,
        DeveloperOffer.AVAILABLE,
        DeveloperOffer.NOT_STARTED,
        -> R.drawable.ic_time

        DeveloperOffer.FROZEN -> R.drawable.ic_alert_triangle
        DeveloperOffer.UNKNOWN -> R.drawable.ic_time
    }
}

/**
 * Gives each building label its own title, except UNKNOWN, which reuses the shared unknown string.
 */
fun BuildingLabel.toTitle(): Int {
    return when (this) {
        BuildingLabel.WAIT_SALES_START -> R.string.label_wait_sales_start
        BuildingLabel.SALES_START -> R.string.label_sales_start
        BuildingLabel.OPEN -> R.string.label_open
        BuildingLabel.FROZEN -> R.string.label_frozen
        BuildingLabel.ALL_SOLD -> R.string.label_all_sold
        BuildingLabel.NEW_QUEUE -> R.string.label_new_queue
        BuildingLabel.LAST -> R.string.label_last
        BuildingLabel.CANT_CONTACT -> R.string.label_cant_contact
        BuildingLabel.SERVICE -> R.string.label_service
        BuildingLabel.NEW -> R.string.label_new
        BuildingLabel.CANCELED -> R.string.label_canceled
        BuildingLabel.PROBLEM -> R.string.label_problem
        BuildingLabel.UNKNOWN -> R.string.unknown
    }
}

/**
 * Maps feedback tags to titles. The enum has no unknown constant, so each tag must have its own
 * entry here.
 */
fun UserFeedback.Tag.toTitle(): Int {
    return when (this) {
        UserFeedback.Tag.BUILDING_INFO -> R.string.feedback_tag_building_info
        UserFeedback.Tag.SEARCH -> R.string.feedback_tag_search
        UserFeedback.Tag.MAP -> R.string.feedback_tag_map
        UserFeedback.Tag.CONTACT_WITH_DEVELOPER -> R.string.feedback_tag_contact_developer
        UserFeedback.Tag.NAVIGATION -> R.string.feedback_tag_navigation
        UserFeedback.Tag.AUTHORIZATION -> R.string.feedback_tag_authorization
        UserFeedback.Tag.FILTERS -> R.string.feedback_tag_filters
        UserFeedback.Tag.FAVORITES -> R.string.feedback_tag_favorites
        UserFeedback.Tag.MAP_OPERATION -> R.string.feedback_tag_map_work
        UserFeedback.Tag.MAP_OBJECTS_DISPLAY -> R.string.feedback_tag_map_object
        UserFeedback.Tag.MAP_ACCESSIBILITY -> R.string.feedback_tag_map_accessibility
    }
}

/**
 * Returns the flag drawable for each supported country. A new `Country` constant needs a flag
 * entry here before the code compiles.
 */
fun Country.flag() = when (this) {
    Country.RO -> R.drawable.flag_romania
    Country.MD -> R.drawable.flag_moldova
    Country.AZ -> R.drawable.flag_azerbaijan
    Country.GE -> R.drawable.flag_georgia
    Country.KZ -> R.drawable.flag_kazahstan
    Country.KG -> R.drawable.flag_kyrgyzstan
    Country.PL -> R.drawable.flag_poland
    Country.UA -> R.drawable.flag_ukraine
}

/**
 * Returns a bare host name with no scheme, chosen by country. Only UA depends on the build target.
 */
fun Country.webSite() = when (this) {
    Country.RO -> "jalvomex.ro"
    Country.MD -> "jalvomex.md"
    Country.AZ -> "jalvomex.az"
    Country.GE -> "jalvomex.ge"
    Country.KZ -> "jalvomex.kz"
    Country.KG -> "jalvomex.kg"
    Country.PL -> "jalvomex.com"
    // For UA, the domain depends on whether this build is the Jalvomex target.
    Country.UA -> if (isJalvomexTarget()) "jalvomex.ua" else "obnodex.ua"
}

/**
 * Differs from `webSite` only for UA on builds that are not the target checked by
 * `isJalvomexTarget`. Every other country delegates to `webSite`, so the two functions always
 * agree outside that case.
 */
fun Country.webSiteForRealtor() = when (this) {
    Country.UA -> if (isJalvomexTarget()) "jalvomex.ua" else "rieltor.ua"
    else -> webSite()
}

/**
 * Returns fixed literal codes rather than string resources, so the text does not change with the
 * app language. UAH is the only currency whose text differs from its constant name.
 */
fun Currency.localizedName(): String {
    return when (this) {
        Currency.KZT -> "KZT"
        Currency.PLN -> "PLN"
        Currency.AZN -> "AZN"
        Currency.KGS -> "KGS"
        Currency.GEL -> "GEL"
        Currency.EUR -> "EUR"
        Currency.USD -> "USD"
        Currency.UAH -> "ГРН"
    }
}

fun MapStyleType.img() = when (this) {
    MapStyleType.NORMAL -> R.drawable.map_style_satellite
    MapStyleType.SATELLITE -> R.drawable.map_style_default
}

fun BuildingSortType.img() = when (this) {
    BuildingSortType.POPULARITY -> R.drawable.ic_sort
    BuildingSortType.PRICE_ASC -> R.drawable.ic_sort_price_ascending
    BuildingSortType.PRICE_DESC -> R.drawable.ic_sort_price_descending
    BuildingSortType.DATE -> TODO()
    BuildingSortType.AREA_ASC -> TODO()
    BuildingSortType.AREA_DESC -> TODO()
}

/**
 * Gives a title to each of the six sort types.
 */
fun BuildingSortType.toTitle(): Int {
    return when (this) {
        BuildingSortType.POPULARITY -> R.string.sort_by_popularity
        BuildingSortType.PRICE_ASC -> R.string.sort_price_low_to_high
        BuildingSortType.PRICE_DESC -> R.string.sort_price_high_to_low
        BuildingSortType.DATE -> R.string.sort_by_date
        BuildingSortType.AREA_ASC -> R.string.sort_area_low_to_high
        BuildingSortType.AREA_DESC -> R.string.sort_area_high_to_low
    }
}

@StringRes
fun AreaUnit.toTitle(): Int {
    return when (this) {
        AreaUnit.SQUARE_METER -> R.string.sqm
        AreaUnit.HECTARE -> R.string.area_unit_hectare
        AreaUnit.ARE -> R.string.area_unit_are
    }
}

/**
 * Maps each parking option to a title. NONE has its own "no parking" text rather than an empty
 * label.
 */
fun ParkingOption.toTitle(): Int = when (this) {
    ParkingOption.GARAGE -> R.string.parking_garage
    ParkingOption.YARD -> R.string.parking_yard
    ParkingOption.UNDERGROUND -> R.string.parking_underground
    ParkingOption.PUBLIC -> R.string.parking_public
    ParkingOption.NONE -> R.string.parking_none
}

/**
 * Both PRIMARY_MARKET and UNIT are shown as sold by a developer; only SECONDARY_MARKET has a
 * separate title.
 */
fun ApartmentType.toTitle(): Int = when (this) {
    ApartmentType.SECONDARY_MARKET -> R.string.secondary_market
    ApartmentType.PRIMARY_MARKET, ApartmentType.UNIT -> R.string.realty_type_from_developer
}

/**
 * Return type is inferred as the resource id `Int`; each building class option maps to its own
 * filter label.
 */
fun BuildingClassOption.toTitle() = when (this) {
    BuildingClassOption.ECONOMY -> R.string.fg_filter_building_class_economy
    BuildingClassOption.COMFORT -> R.string.fg_filter_building_class_comfort
    BuildingClassOption.BUSINESS -> R.string.fg_filter_building_class_business
    BuildingClassOption.ELITE -> R.string.fg_filter_building_class_elite
}

/**
 * READY is the only option read from resources. The year options render the option's `year`
 * property as text, and AFTER_NEXT_YEAR appends "+", so a year value Y becomes "Y+", meaning Y or
 * later.
 */
fun ReadyStateOption.toTitle(resources: Resources): String = when (this) {
    ReadyStateOption.READY -> resources.getString(R.string.fg_filter_ready_state)
    ReadyStateOption.THIS_YEAR -> "$year"
    ReadyStateOption.NEXT_YEAR -> "$year"
    ReadyStateOption.AFTER_NEXT_YEAR -> "$year+"
}

/**
 * Returns one icon per currency, matching the constants in `localizedName`.
 */
fun Currency.img() = when (this) {
    Currency.KZT -> R.drawable.ic_currency_kzt
    Currency.PLN -> R.drawable.ic_currency_pln
    Currency.AZN -> R.drawable.ic_currency_azn
    Currency.KGS -> R.drawable.ic_currency_kgs
    Currency.GEL -> R.drawable.ic_currency_gel
    Currency.EUR -> R.drawable.ic_currency_eur
    Currency.USD -> R.drawable.ic_currency_usd
    Currency.UAH -> R.drawable.ic_currency_uah
}

/**
 * Maps each triggered action to its destination screen. The feedback landing screen is always
 * opened with the LIKE trigger type.
 */
fun UserTriggeredAction.toScreen(): FragmentScreen = when (this) {
    UserTriggeredAction.OpenAppFeedbackScreen -> Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)
    UserTriggeredAction.OpenNotificationRequestScreen -> Screens.Settings.notifications
}

/**
 * Builds router commands in two passes. First it drops a notification-request action unless
 * `condition()` holds, and keeps every other action. Then it wraps each kept action in `Forward`;
 * the `else` case yields null, which `mapNotNull` discards. List order is kept, so the router
 * applies the forwards in sequence. Example: for [feedback, notification request] with the channel
 * already enabled, the result is a single `Forward` to the feedback screen. An empty list gives an
 * empty array.
 */
fun List<UserTriggeredAction>.toRouterCommands(): Array<Command> {
    return this
        .filter { action ->
            if (action is UserTriggeredAction.OpenNotificationRequestScreen) action.condition() else true
        }
        .mapNotNull { action ->
            when (action) {
                UserTriggeredAction.OpenAppFeedbackScreen -> Forward(action.toScreen())
                UserTriggeredAction.OpenNotificationRequestScreen -> Forward(action.toScreen())
                else -> null
            }
        }
        .toTypedArray()
}

/**
 * True only when the "user_activity_channel" notification channel is not enabled, so the
 * notification prompt is offered only while that channel is off.
 */
fun UserTriggeredAction.OpenNotificationRequestScreen.condition() =
    !NotificationsHelper.isNotificationChannelEnabled("user_activity_channel")

/**
 * Maps each property type to a title. This id is also used by `getUnitType` whenever no room-count
 * label is built.
 */
fun PropertyType.toTitle(): Int {
    return when (this) {
        PropertyType.FLAT -> R.string.property_type_flat
        PropertyType.STUDIO -> R.string.property_type_studio
        PropertyType.CUSTOM_LAYOUT -> R.string.property_type_custom
        PropertyType.HOTEL_APARTMENT -> R.string.property_type_hotel
        PropertyType.TWO_LEVEL_FLAT -> R.string.property_type_two_level
        PropertyType.PENTHOUSE -> R.string.property_type_penthouse
        PropertyType.HOUSE -> R.string.property_type_house
        PropertyType.COTTAGE -> R.string.property_type_cottage
        PropertyType.TOWNHOUSE -> R.string.property_type_townhouse
        PropertyType.DETACHED_HOUSE -> R.string.property_type_detached_house
        PropertyType.SEMI_DETACHED_HOUSE -> R.string.property_type_semi_detached_house
        PropertyType.DUPLEX -> R.string.property_type_duplex
        PropertyType.TRIPLEX -> R.string.property_type_triplex
        PropertyType.QADREX -> R.string.property_type_quads
        PropertyType.VILLA -> R.string.property_type_villa
        PropertyType.COUNTRY_HOUSE -> R.string.property_type_country_house
        PropertyType.SEGMENT -> R.string.property_type_segment
        PropertyType.PLOT -> R.string.property_type_plot
        PropertyType.COMMERCIAL_PROPERTY -> R.string.property_type_commercial
        PropertyType.UNKNOWN -> R.string.unknown
    }
}

/**
 * USER and UNKNOWN sellers both get the generic unknown title; only OWNER and REALTOR have their
 * own text.
 */
fun RealtySellerType.toTitle(): Int {
    return when (this) {
        RealtySellerType.OWNER -> R.string.seller_owner
        RealtySellerType.REALTOR -> R.string.seller_realtor
        RealtySellerType.USER,
        RealtySellerType.UNKNOWN,
        -> R.string.unknown
    }
}

/**
 * Converts a submitted form into the list model with type SECONDARY_MARKET. It throws
 * `IllegalStateException` if price or currency is null, so callers may pass only forms that have
 * both set. A missing area becomes 0.0. A building is attached only when `buildingId` is present,
 * with an empty name if `buildingName` is null and empty image and developer lists. A house is
 * attached only when `houseId` is present; it reuses `buildingName`, takes floor count and year of
 * building from the form, and marks both statuses UNKNOWN.
 */
fun RealtyForm.toSecondaryMarketApartment(): RealtyApartment {
    return RealtyApartment(
        realtyId = this.realtyId,
        type = ApartmentType.SECONDARY_MARKET,
        offerType = objectOfferType,
        price = PriceWithCurrency(
            value = this.price ?: throw IllegalStateException(),
            currency = this.currency ?: throw IllegalStateException(),
        ),
        area = this.area ?: 0.0,
        floorNumber = this.floorNumber,
        address = this.address,
        images = this.images.map { image -> image.image },
        createTime = this.createDate,
        building = this.buildingId?.let { buildingId ->
            ApartmentBuilding(
                id = buildingId,
                name = this.buildingName ?: "",
                address = this.address,
                images = emptyList(),
                developers = emptyList(),
            )
        },
        osmHouseId = this.osmHouseId,
        house = this.houseId?.let { houseId ->
            ApartmentHouse(
                id = houseId,
                name = this.buildingName ?: "",
                constructionStatus = ConstructionStatus.UNKNOWN,
                salesStatus = DeveloperOffer.UNKNOWN,
                floorCount = this.floorCount,
                endYear = this.yearOfBuilding,
                endQuarter = null,
            )
        },
        propertyType = this.propertyType,
        roomCount = this.roomCount,
        roomTourPromoVideo = null,
    )
}

@Deprecated("Not used combined filter result count")
fun FilterResultCounts.setIntoTextView(textView: TextView) {
    val objectsCountText = objectsCount?.let { count ->
        textView.resources.getQuantityString(R.plurals.apartments_count, count, count)
    }

    if (objectsCountText.isNullOrBlank()) {
        val projectsCountText =
            String.format(textView.getString(R.string.fg_filter_results_format), projectsCount)
        val spannableProjectsCountText = SpannableString(projectsCountText)

        val qtyTo = projectsCountText.indexOfLast { it.isDigit() } + 1

        spannableProjectsCountText.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0, qtyTo,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        textView.text = spannableProjectsCountText
    } else {
        val projectsCountText = textView.resources.getQuantityString(
            R.plurals.in_houses_count,
            projectsCount ?: 0,
            projectsCount,
        )

        val commonString = "$objectsCountText $projectsCountText"
        val spannableProjectsCountText = SpannableString(commonString)

        val qtyFrom = 0
        val qtyToFirstString = objectsCountText.indexOfLast { it.isDigit() } + 1
        val qtyToSecondString = commonString.indexOfLast { it.isDigit() } + 1

        spannableProjectsCountText.setSpan(
            ForegroundColorSpan(Color.BLACK),
            qtyFrom, qtyToFirstString,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        spannableProjectsCountText.setSpan(
            ForegroundColorSpan(Color.BLACK),
            objectsCountText.length + 1, qtyToSecondString,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        textView.text = spannableProjectsCountText
    }
}

/**
 * Moves the pager to the first tab that has objects, but only when the current page would
 * otherwise show an empty tab. Pager positions are assumed to match the order of the child views
 * in `tabsContainer`, since the current page is looked up with `getChildAt(pager.currentItem)`.
 */
fun List<ListingTab>.openFirstNonEmptyTab(tabsContainer: LinearLayout, pager: ViewPager2) {
    // An empty tab list leaves the pager untouched.
    val firstTab = firstOrNull() ?: return

    // Leave the selection as is when the first tab is the rent tab.
    if (firstTab.type == ListingTabType.RENT) return

    // Leave it as is too when the shown tab has objects: a tab chosen by the user or by a link
    // stays when the counts come in after the choice.
    val shownType = (tabsContainer.getChildAt(pager.currentItem) as? TabListing)?.tabType
    if ((firstOrNull { it.type == shownType }?.count ?: 0) > 0) return

    // Takes the first tab in list order with a positive count; a null count counts as zero. If
    // every tab is empty, `selectedTab` is null and nothing changes.
    val selectedTab = firstOrNull { (it.count ?: 0) > 0 }

    selectedTab?.let { tabFound ->
        val index = tabsContainer.children
            .indexOfFirst { tabView -> (tabView as? TabListing)?.tabType == tabFound.type }

        // The page index comes from the position of the matching `TabListing` view in the
        // container, not from the tab's position in this list. A result of -1 means no view has
        // that type, so the pager is left alone.
        if (index >= 0) {
            pager.setCurrentItem(index)
        }
    }
}

/**
 * This extension and the three below differ only in receiver type; each passes its `roomCount` and
 * `propertyType` to the shared `getUnitType`.
 */
fun RealtyApartment.getUnitType(resources: Resources) =
    getUnitType(resources, roomCount, propertyType)

fun LayoutApartment.getUnitType(resources: Resources) =
    getUnitType(resources, roomCount, propertyType)

fun UnitApartment.getUnitType(resources: Resources) =
    getUnitType(resources, roomCount, propertyType)

fun RealtyApartmentDetails.getUnitType(resources: Resources) =
    getUnitType(resources, roomCount, propertyType)

/**
 * Builds the unit label in three cases. With no room count, the property type title is shown. A
 * one-room STUDIO also shows its type title, so it reads as a studio rather than a one-room flat.
 * Every other case formats `room_count_format` with the count: 3 rooms of type FLAT gives the
 * format filled with 3, and so does a 1-room FLAT (filled with 1) or a 2-room STUDIO (filled with
 * 2).
 */
fun getUnitType(
    resources: Resources,
    roomCount: Int?,
    propertyType: PropertyType,
) = when {
    roomCount == null -> {
        resources.getString(propertyType.toTitle())
    }

    roomCount == 1 && propertyType == PropertyType.STUDIO -> {
        resources.getString(propertyType.toTitle())
    }

    else -> {
        String.format(
            resources.getString(R.string.room_count_format),
            roomCount,
        )
    }
}

/**
 * Converts the domain lead action into the UI enum one to one, so both enums must keep the same
 * four constants.
 */
fun LeadAction.toDetailsLeadAction(): DetailsLeadAction {
    return when (this) {
        LeadAction.CALL -> DetailsLeadAction.CALL
        LeadAction.MESSAGE -> DetailsLeadAction.MESSAGE
        LeadAction.WHATSAPP -> DetailsLeadAction.WHATSAPP
        LeadAction.OPEN_EXTERNAL_URL -> DetailsLeadAction.OPEN_EXTERNAL_URL
    }
}
