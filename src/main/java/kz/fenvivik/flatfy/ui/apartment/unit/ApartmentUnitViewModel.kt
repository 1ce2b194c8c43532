/*
 * ViewModel for a unit apartment's details screen. It reads the apartment id, and optionally a
 * ready apartment, from saved state, then exposes cold flows that load the apartment and its
 * details. The details flow also pushes lead actions into a replayed shared flow before it emits
 * the details. Along with that state it holds the favorite and currency state and the text and
 * price formatting the screen needs. On demand it renders a static map snapshot into a second
 * replayed flow. User actions become router commands to other screens, and most of them also send
 * lead or favorites analytics events.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.GetUnitApartmentDetailsDataUseCase
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.openMapsIntent
import kz.fenvivik.flatfy.ui.common.extensions.openWhatsApp
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toDetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.map.MapObjectData

import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Hilt builds this ViewModel. The savedStateHandle supplies the navigation arguments under the
 * companion keys, and is read only during construction.
 */
@HiltViewModel
class ApartmentUnitViewModel @Inject constructor(
    internal val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val unitApartmentDetailsUseCase: GetUnitApartmentDetailsDataUseCase,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    internal val favoritesAnalytics: FavoritesAnalytics,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val userActivityService: UserActivityService,
    private val currencyHolder: CurrencyHolder,
    private val deepLinkResolver: DeepLinkResolver,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    internal val favoriteToggle: FavoriteToggle,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Saved-state keys. The id under APARTMENT_ID_KEY is required, while the apartment object
     * under APARTMENT_KEY is optional.
     */
    companion object {
        const val APARTMENT_ID_KEY = "apartment_id"

        const val APARTMENT_KEY = "apartment"
    }

    /**
     * Read once at construction, so a change to the preference later does not affect this
     * instance.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * checkNotNull throws IllegalStateException with this message when the id argument is absent,
     * so the ViewModel cannot be built without an id.
     */
    val apartmentId: ApartmentId = checkNotNull(savedStateHandle[APARTMENT_ID_KEY]) {
        "Apartment and apartmentId is null"
    }

    /**
     * When the previous screen passed the apartment, the apartment flow uses it instead of asking
     * the repository.
     */
    private val _apartment: UnitApartment? = savedStateHandle[APARTMENT_KEY]

    /**
     * Cold flow, so each new collection runs it again, tracks ObjectOpen again and may refetch. A
     * non-unit apartment completes the flow with no emission and no tracking. Any exception is
     * recorded to Crashlytics and the flow then completes empty.
     */
    val apartment: Flow<UnitApartment> = flow {
        val apartment = _apartment ?: apartmentRepository
            .getApartment(apartmentId)
        if (apartment !is UnitApartment) {
            return@flow
        }
        userActivityService.trackUserActivity(UserActivity.ObjectOpen(apartmentId))
        emit(apartment)
    }
        .catch { FirebaseCrashlytics.getInstance().recordException(it) }

    /**
     * The body runs only on collection, after construction, so _leadActions declared below is
     * initialized by then. Non-UNIT ids complete empty. Lead actions are emitted before details,
     * and if loading actions throws, the details are never emitted.
     */
    val unitApartmentDetails = flow {
        if (apartmentId.type != ApartmentType.UNIT) return@flow
        val details = unitApartmentDetailsUseCase.getApartmentDetailsData(apartmentId.id)
        _leadActions.emit(
            getLeadActionsUseCase
                .getLeadActions(details.details)
                .map { it.toDetailsLeadAction() }
        )
        emit(details)
    }.catch { FirebaseCrashlytics.getInstance().recordException(it) }

    /**
     * replay = 1 lets a collector that subscribes after the details load still receive the latest
     * lead actions.
     */
    private val _leadActions = MutableSharedFlow<List<DetailsLeadAction>>(replay = 1)
    val leadActions = _leadActions.asSharedFlow()

    val isFavorite = favoriteUseCase.getFavoriteApartmentState(apartmentId)

    val favoriteToggleState = favoriteToggle.state

    /**
     * Used only by toggleFavorite. An unauthorized add opens the auth screen, and any other
     * failure sets the toggle's error state, so handleSuccessState is skipped in both cases.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException -> openFavoritesAuthScreen()
            else -> favoriteToggle.handleErrorState()
        }
    }

    val isAlternativeCurrencyAvailable = appFeaturesService.isCurrencyChangeAvailable()

    /**
     * Computed once from the application-wide currency settings when the ViewModel is created.
     */
    val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()

    val usdCurrencyName = Currency.USD.localizedName()

    val currentCurrency = currencyHolder.currentCurrency

    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot: SharedFlow<Bitmap> = _snapshot.asSharedFlow()

    /**
     * Toggles only when USD is current, so selecting the already active non-USD currency does
     * nothing.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * Mirror of the above: toggles only when a non-USD currency is current.
     */
    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * The price is first passed through PriceFormatting.exchangeAndFormat and then formatted by
     * the imported currency extension.
     */
    fun formatPricePerAll(price: Int): String = currency
        .formatPrice(PriceFormatting.exchangeAndFormat(price))

    /**
     * Same conversion as formatPricePerAll, with the localized square-metre label added by
     * formatPricePerSqM.
     */
    fun formatPricePerSqm(price: Int, resources: Resources): String = currency
        .formatPricePerSqM(PriceFormatting.exchangeAndFormat(price), resources.getString(R.string.sqm))

    /**
     * Only the house parts that are present are joined. A name "Block A" with a known status gives
     * "Block A — " plus the status title, and no house gives "". With floorNumber 5 and floorCount
     * 12, the result is floor_count_format filled with 5 and 12.
     */
    fun extractHousesAndFloors(
        apartment: UnitApartmentDetails,
        resources: Resources
    ): String {
        val apartmentHouse = apartment.house
        val houseTitle = listOfNotNull(
            apartmentHouse?.name,
            apartmentHouse?.constructionStatus?.let {
                resources.getString(it.toTitle())
            }
        ).joinToString(" — ")
        val floorNumber = apartment.floorNumber
        val floorCount = apartmentHouse?.floorCount
        // Floor info, when fully known, replaces the house title
        if (floorCount == null || floorNumber == null) return houseTitle
        return String.format(resources.getString(R.string.floor_count_format), floorNumber, floorCount)
    }

    /**
     * Renders a display-sized map image of the building and emits it as a bitmap. If the country,
     * the building geo or its coordinates are missing, the coroutine returns and no bitmap is
     * emitted.
     */
    fun createSnapshot(context: Context, apartmentDetailsData: UnitApartmentDetailsData) {
        viewModelScope.launch(handler) {
            val snapshotter = mapboxSDK.mapSnapshotter
            snapshotter.setSize(
                MapRect(
                    x = 0.0,
                    y = 0.0,
                    width = context.getDisplayWidth().toDouble(),
                    height = context.getDisplayHeight().toDouble(),
                )
            )
            // Without a known country neither the map nor the style URL can be built, so the
            // snapshot is abandoned.
            val country = geoRepository.country.value ?: return@launch
            val details = apartmentDetailsData.details
            // Falls back to a repository lookup when the details data came without building geo.
            val buildingGeo = apartmentDetailsData.buildingGeo
                ?: geoRepository.getBuildingGeo(details.building.id) ?: return@launch
            val buildingId = details.building.id
            // Only house geometry whose houseId matches the apartment's house is passed, so a null
            // house gives an empty list.
            val map = jalvomexMapFactory.createObjectMap(
                buildingId = buildingId,
                realtyId = null,
                osmHouseId = null,
                houseId = null,
                objectOfferType = filterRepository.objectOfferType.value,
                housesGeo = buildingGeo.houses
                    .filter { houseGeo -> details.house.let { it != null && it.id == houseGeo.houseId } },
                coordinates = buildingGeo.coordinates ?: return@launch,
                country = country,
                locale = JalvomexApplication.sdkLocale,
            )
            // The camera is built from the snapshotter, which already has the display size set
            // above, and from the building geo and its coordinates.
            val initialCamera = map.buildMapCamera(snapshotter, buildingGeo, buildingGeo.coordinates)
            val styleUrl = JalvomexMapStyleURLResolver.resolve(
                productEnv = BuildConfig.PRODUCT_ENV,
                country = country,
                styleType = MapStyleType.NORMAL,
                useDevStyle = debugService.useDevStreetsMapStyle,
            )
            // The callback receives the loaded style so the map can add its layers and resources
            // before the image is captured.
            val snapshot = snapshotter.createSnapshot(styleUrl, initialCamera) { mapboxStyle ->
                map.initialize(mapboxStyle, MapStyleType.NORMAL, context.getMapResources())
            }
            // The replayed flow keeps the last bitmap, so an observer that subscribes late still
            // gets the image.
            _snapshot.emit(snapshot.toMbxAndroidSnapshot().bitmap)
        }
    }

    /**
     * With the preference on and an id of 123, "Flat" becomes "[123] Flat". Otherwise the text is
     * returned unchanged.
     */
    fun textWithOptionalApartmentId(text: String): String {
        val sb = StringBuilder()
        if (isIdVisibleEnabled) {
            sb.append("[${apartmentId.id}]")
            sb.append(" ")
        }
        sb.append(text)
        return sb.toString()
    }

    /**
     * Runs in viewModelScope, so sharing is cancelled if the ViewModel is cleared. The link
     * navigates to this apartment id and carries the resolver's current deep-link context.
     */
    fun shareApartment(fragment: BaseFragment) {
        viewModelScope.launch {
            fragment.shareDeepLink(
                deepLinkResolver.create(
                    deepLink = DeepLink(
                        DeepLinkNavigation.Apartment(id = apartmentId),
                        deepLinkResolver.getCurrentDeepLinkContext(),
                    ),
                ),
            )
        }
    }

    fun openMapsIntent(fragment: BaseFragment, coordinates: LngLatDefinable?, address: String?) {
        fragment.openMapsIntent(coordinates, address)
    }

    /**
     * Defaults to this screen's apartment, but any id can be toggled. Callbacks run inside the use
     * case, and on an add, triggered actions are routed before analytics is sent. An exception
     * goes to addToFavoritesHandler instead of reaching handleSuccessState.
     */
    fun toggleFavorite(id: ApartmentId = apartmentId) {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteUseCase.toggleApartmentFavoriteState(
                apartmentId = id,
                onApartmentAdded = { userActions ->
                    handleTriggeredActions(userActions)
                    favoritesAnalytics.sendAddUnitViaDetailsEvent(
                        unitId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics(),
                    )
                },
                onApartmentRemoved = {
                    favoritesAnalytics.sendUnitRemoveEvent(
                        unitId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics(),
                    )
                }
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun openGallery(images: List<Image>) {
        mainRouter.runCommands(Forward(Screens.gallery(images)))
    }

    /**
     * Wraps the single floor plan in a list so the same gallery screen can be reused.
     */
    fun openLayoutFloorGallery(floorPlan: Image) {
        mainRouter.runCommands(Forward(Screens.gallery(listOf(floorPlan))))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(
            Forward(Screens.Building.details(building.id))
        )
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(
            Forward(Screens.developer(developer.id))
        )
    }

    fun openAttrsScreen(attrs: List<ApartmentAttribute>) {
        mainRouter.runCommands(Forward(Screens.Apartment.attrs(attrs)))
    }

    fun openAskDeveloperForm(developer: BaseDeveloper) {
        mainRouter.runCommands(
            Forward(
                Screens.AskForm.developer(
                    devId = developer.id,
                    devName = developer.name
                )
            )
        )
    }

    /**
     * Analytics is sent right after the forward command, whether or not the user goes on to send
     * the form.
     */
    fun openContactForm(primaryApartmentDetails: UnitApartmentDetails) {
        mainRouter.runCommands(
            Forward(Screens.AskForm.layout(primaryApartmentDetails.toAskLayoutUiData()))
        )
        leadAnalytics.sendEmailFromFlatDetailsEvent()
    }

    /**
     * WhatsApp-target phones and phones with no number are dropped, so the phones screen gets only
     * callable numbers. The call event is sent after navigation.
     */
    fun openPhonesScreen(details: UnitApartmentDetails) {
        mainRouter.runCommands(
            Forward(
                Screens.phones(
                    phones = details.phones.filterNot {
                        it.target == BuildingContactPhone.Target.WHATSAPP
                    }.mapNotNull { it.number },
                    buildingId = details.building.id,
                    layoutId = details.layoutId
                )
            )
        )
        leadAnalytics.sendCallFromUnitDetailsEvent(
            unitId = apartmentId.toAnalyticsApartmentId(),
            apartmentType = apartmentId.type.toAnalytics(),
        )
    }

    /**
     * Uses the first WhatsApp-target phone. If there is none, or its number is blank, nothing
     * opens and no analytics is sent.
     */
    fun openWhatsApp(activity: Activity, details: UnitApartmentDetails) {
        val numberE164 = details.phones.find {
            it.target == BuildingContactPhone.Target.WHATSAPP
        }?.number

        if (numberE164.isNullOrBlank()) return

        activity.openWhatsApp(numberE164)

        leadAnalytics.sendWhatsappFromUnitDetailsEvent(
            unitId = apartmentId.toAnalyticsApartmentId(),
            apartmentType = apartmentId.type.toAnalytics(),
        )
    }

    /**
     * The title is the official address, or the unit type when the address is blank. The subtitle
     * lists the unit type only when the title differs from it, and the area only when it is above
     * 0. For example, address "Main St 1", type "2 rooms" and area 54.0 give the subtitle "2
     * rooms, " plus the formatted area.
     */
    fun openMapPullUp(apartmentData: UnitApartmentDetailsData, resources: Resources) {
        val squareMeters = apartmentData.details.area
        val officialAddress = apartmentData.details.building.address
        val unitType = getUnitType(
            resources,
            roomCount = apartmentData.details.roomCount,
            propertyType = apartmentData.details.propertyType
        )
        val name = StringBuilder().apply {
            if (!officialAddress.isNullOrBlank()) {
                append(officialAddress)
            } else {
                append(unitType)
            }
        }.toString()
        val description = StringBuilder().apply {
            if (name != unitType) {
                append(unitType)
                if (squareMeters != null && squareMeters > 0.0) {
                    append(", ")
                    append(resources.getString(R.string.sqm_format).formatArea(squareMeters))
                }
            } else {
                if (squareMeters != null && squareMeters > 0.0) {
                    append(resources.getString(R.string.sqm_format).formatArea(squareMeters))
                }
            }
        }.toString()
        // A missing coordinate is thrown inside this coroutine so that the handler records it to
        // Crashlytics and no map screen opens. The title and subtitle above are computed first.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            val lat = apartmentData
                .buildingGeo
                ?.coordinates
                ?.lat
                ?: throw IllegalArgumentException("Latitude for ${apartmentData.details.id} is null")
            val lng = apartmentData
                .buildingGeo
                ?.coordinates
                ?.lng
                ?: throw IllegalArgumentException("Longitude for ${apartmentData.details.id} is null")
            // Unlike createSnapshot, which keeps only the apartment's house, this passes the ids
            // of all houses in the building geo.
            mainRouter.runCommands(
                Forward(
                    Screens.mapObject(
                        MapObjectData.Apartment(
                            imgUrl = apartmentData
                                .details
                                .image
                                .fit(Image.Size.Smallest)
                                ?.url,
                            title = name,
                            subtitle = description,
                            buildingId = apartmentData.details.building.id,
                            realtyId = null,
                            housesIds = apartmentData.buildingGeo?.houses?.map { it.houseId }
                                ?: emptyList(),
                            osmHouseId = null,
                            lat = lat.value,
                            lng = lng.value,
                        )
                    )
                )
            )
        }
    }

    /**
     * Maps the details to the layout ask form. The image URL is that of the smallest fitting size,
     * and null when fit finds none.
     */
    private fun UnitApartmentDetails.toAskLayoutUiData(): AskLayoutUiData {
        return AskLayoutUiData(
            layoutId = layoutId,
            buildingId = building.id,
            propertyType = propertyType,
            roomCount = roomCount,
            buildingTitle = building.actualName,
            area = area,
            price = price,
            imageUrl = image
                .fit(Image.Size.Smallest)
                ?.url
        )
    }

    /**
     * Called from addToFavoritesHandler when adding to favorites requires authorization.
     */
    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * All triggered actions are converted to router commands and run together in one runCommands
     * call.
     */
    internal fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    /**
     * Leaves the screen through the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }
}
