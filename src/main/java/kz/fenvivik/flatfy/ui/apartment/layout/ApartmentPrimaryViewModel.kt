/*
 * Backs the details screen of a primary-market layout apartment: it reads the apartment id and an
 * optional apartment from the saved state, loads the apartment and its details as cold flows, and
 * turns user taps into router commands, analytics events and favorite changes. Loading the details
 * also publishes the lead actions into a replayed shared flow, so the screen gets its actions
 * ahead of the details it renders. A map snapshot of the building's houses is built off the main
 * path and published through a second replayed flow. The view model holds currency selection only
 * through the shared currency holder, and the favorite toggle state through the shared toggle
 * object.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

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
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPriceRange
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshotter
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.GetLayoutApartmentDetailsDataUseCase
import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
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
import kotlinx.coroutines.flow.StateFlow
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
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.openMapsIntent as openMapsIntentFromContext
import kz.fenvivik.flatfy.ui.common.extensions.openWhatsApp as openWhatsAppFromContext
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toDetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.map.MapObjectData

import ua.obnodex.turfkmp.core.LngLatDefinable

@HiltViewModel
class ApartmentPrimaryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val primaryMarketDetailsUseCase: GetLayoutApartmentDetailsDataUseCase,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val userActivityService: UserActivityService,
    private val currencyHolder: CurrencyHolder,
    private val deepLinkResolver: DeepLinkResolver,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val favoriteToggle: FavoriteToggle,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Keys that the caller must put into the saved state; the id key is required, while the
     * apartment key is optional and only spares a repository load.
     */
    companion object {
        const val APARTMENT_ID_KEY = "apartment_id"
        const val APARTMENT_KEY = "apartment"
    }

    /**
     * Read once at construction, so a later change to the preference does not affect this screen
     * until a new view model is created.
     */
    private val isIdVisibleEnabled: Boolean = preferences.isIdVisible

    /**
     * Construction fails when the id is absent, so every navigation to this screen must supply it,
     * even when the full apartment is also passed.
     */
    val apartmentId: ApartmentId = savedStateHandle.get<ApartmentId>(APARTMENT_ID_KEY)
        ?: throw IllegalStateException("Apartment and apartmentId is null")

    private val _apartment: LayoutApartment? = savedStateHandle[APARTMENT_KEY]

    /**
     * Cold flow, so each collector repeats the lookup and the activity tracking. The source is
     * chosen in order: the apartment passed in the saved state, then the debug mock when that
     * preference is on, then the repository.
     */
    val apartment: Flow<LayoutApartment> = flow {
        val apartment = _apartment
            ?: if (preferences.isDebugApartmentsEnabled) ApartmentMock.layoutApartment
            else apartmentRepository.getApartment(apartmentId)
        // Anything that is not a layout apartment is dropped, so the flow then completes without
        // emitting and the screen gets no apartment.
        when (apartment) {
            is LayoutApartment -> {
                // The open is tracked only once a layout apartment has been found, just before it
                // is emitted.
                userActivityService.trackUserActivity(UserActivity.ObjectOpen(apartmentId))
                emit(apartment)
            }
            else -> {}
        }
    }.catch {
        // Errors are recorded and swallowed, so collectors see a completed flow with no value
        // rather than an exception.
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Emits only for primary-market ids; for any other type the flow completes empty. The body
     * runs at collection time, after construction, which is why it can use the lead-actions flow
     * that is declared below it.
     */
    val primaryApartmentDetails: Flow<LayoutApartmentDetailsData> = flow {
        when (apartmentId.type) {
            ApartmentType.PRIMARY_MARKET -> {
                val detailsData = primaryMarketDetailsUseCase
                    .getApartmentDetailsData(apartmentId.id)
                // Lead actions are derived from the loaded details and mapped to the screen's own
                // action type.
                val actions = getLeadActionsUseCase.getLeadActions(detailsData.details)
                    .map(LeadAction::toDetailsLeadAction)

                // Lead actions are published before the details are emitted
                _leadActions.emit(actions)

                emit(detailsData)
            }
            else -> {}
        }
    }.catch {
        // A failure in either the details load or the lead-action load is recorded and swallowed,
        // so neither value is emitted after it.
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Replay of one lets a collector that subscribes after the details load still receive the
     * latest list of actions.
     */
    private val _leadActions = MutableSharedFlow<List<DetailsLeadAction>>(replay = 1)
    val leadActions: SharedFlow<List<DetailsLeadAction>> = _leadActions.asSharedFlow()

    /**
     * Favorite state comes straight from the use case for this screen's id; toggling with another
     * id does not change what this flow observes.
     */
    val isFavorite: Flow<Boolean> = favoriteUseCase.getFavoriteApartmentState(apartmentId)
    val favoriteToggleState: SharedFlow<FavoriteToggle.State> = favoriteToggle.state

    /**
     * Exceptions from the favorite toggle land here: an unauthorized add sends the user to the
     * favorites auth screen, and every other error puts the shared toggle into its error state.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException -> openFavoritesAuthScreen()
            else -> favoriteToggle.handleErrorState()
        }
    }

    val isAlternativeCurrencyAvailable = appFeaturesService.isCurrencyChangeAvailable()

    /**
     * Captured at construction, so these names reflect the currency settings and locale at that
     * moment.
     */
    val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()
    val usdCurrencyName = Currency.USD.localizedName()
    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency

    /**
     * Replay of one keeps the last map snapshot for a view that resubscribes, for example after
     * recreation.
     */
    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot: SharedFlow<Bitmap> = _snapshot.asSharedFlow()

    /**
     * The holder only toggles, so the guard keeps a repeated tap from switching back: with USD
     * current, this switches once, and a second call does nothing.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * Mirror of the non-USD handler; it toggles only when the current currency is not USD.
     */
    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * Precondition: both bounds must be set, otherwise this throws. Each bound is exchanged and
     * formatted on its own before the two are joined into one range string.
     */
    fun formatPriceRange(priceRange: PriceRange): String {
        val min = priceRange.min
        val max = priceRange.max
        if (min == null || max == null) throw IllegalArgumentException("Double check priceRange before formatting")

        val formattedMin = PriceFormatting.exchangeAndFormat(min)
        val formattedMax = PriceFormatting.exchangeAndFormat(max)

        return currency.formatPriceRange(
            fromPrice = formattedMin,
            toPrice = formattedMax
        )
    }

    /**
     * Returns one entry per house variant, in the same order. When the variant has no formatted
     * floors, the floor text is a dash. Otherwise the floors are combined with the house's floor
     * count through the format resource, but only if the count is set and above zero.
     */
    fun extractHousesAndFloors(
        details: LayoutApartmentDetails,
        resources: Resources
    ): List<HouseAndFloor> = details.houseVariants.map { houseVariant ->
        val house = houseVariant.house
        val houseName = house.name
        // The construction status is mapped to a string resource id and resolved here, so the
        // house text reads as name, dash, localized status.
        val houseStatus = house.constructionStatus
            .toTitle()
            .let(resources::getString)
        val floors = houseVariant.formattedFloors
        when {
            floors.isEmpty() -> HouseAndFloor(
                houseText = "$houseName — $houseStatus",
                floorText = "—"
            )
            else -> {
                val houseFloorCount = house.floorCount
                // A null or zero floor count falls back to the bare floors text instead of showing
                // a count of zero.
                val floorsWithCount = if (houseFloorCount != null && houseFloorCount > 0)
                    resources.getString(R.string.floor_count_format)
                        .format(floors, houseFloorCount)
                else
                    floors

                HouseAndFloor(
                    houseText = "$houseName — $houseStatus",
                    floorText = floorsWithCount
                )
            }
        }
    }

    /**
     * Renders a static map of the building at full display size and emits it on the snapshot flow.
     * It returns without emitting when the country is unknown, when no building geo can be found,
     * or when the geo has no coordinates.
     */
    fun createSnapshot(
        context: Context,
        apartmentDetailsData: LayoutApartmentDetailsData
    ) {
        viewModelScope.launch(handler) {
            val mapSnapshotter: MapboxSnapshotter = mapboxSDK.mapSnapshotter
            val displayWidth = context.getDisplayWidth()
            val displayHeight = context.getDisplayHeight()
            // The snapshot rectangle starts at the origin and spans the display width and height.
            mapSnapshotter.setSize(MapRect(0.0, 0.0, displayWidth.toDouble(), displayHeight.toDouble()))

            // The country is needed both for the map object and for resolving the style URL, so
            // without it no snapshot is attempted.
            val country = geoRepository.country.value ?: return@launch
            val apartmentDetails = apartmentDetailsData.details
            // Load the building geo when it is not part of the details data
            val buildingGeo = apartmentDetailsData.buildingGeo
                ?: geoRepository.getBuildingGeo(buildingId = apartmentDetails.building.id)
                ?: return@launch

            val buildingGeoHouses = buildingGeo.houses

            // Only the houses that belong to this layout's variants are drawn. For example, with
            // variants for houses 1 and 3 and a building geo listing 1, 2 and 3, only 1 and 3 are
            // kept.
            val houseIds = apartmentDetails.houseVariants.map { it.house.id }
            val houseGeoDataList = buildingGeoHouses
                .filter { buildingGeoHouse -> buildingGeoHouse.houseId in houseIds }

            val mainCoordinates = buildingGeo.coordinates ?: return@launch

            // The null arguments leave those optional map inputs unset; the map is centered on the
            // building's main coordinates and uses the current offer type from the filter
            // repository.
            val apartmentMap = jalvomexMapFactory.createObjectMap(
                apartmentDetails.building.id,
                null,
                null,
                null,
                filterRepository.objectOfferType.value,
                houseGeoDataList,
                mainCoordinates,
                country,
                JalvomexApplication.sdkLocale
            )

            val objectMapCamera =
                apartmentMap.buildMapCamera(mapSnapshotter, buildingGeo, buildingGeo.coordinates)

            val mapStyleURL = JalvomexMapStyleURLResolver.resolve(
                productEnv = BuildConfig.PRODUCT_ENV,
                country = country,
                styleType = MapStyleType.NORMAL,
                useDevStyle = debugService.useDevStreetsMapStyle
            )
            // The style callback initializes the map objects on the loaded style before the image
            // is taken.
            val snapshotImage = mapSnapshotter.createSnapshot(mapStyleURL, objectMapCamera) { style ->
                apartmentMap.initialize(style, MapStyleType.NORMAL, context.getMapResources())
            }

            val bitmap = snapshotImage.toMbxAndroidSnapshot().bitmap
            _snapshot.emit(bitmap)
        }
    }

    /**
     * With the preference on, id 123 and text "Title", this returns "[123] Title"; with it off,
     * the text is returned unchanged.
     */
    fun textWithOptionalApartmentId(text: String): String = buildString {
        if (isIdVisibleEnabled) {
            append("[${apartmentId.id}]")
            append(" ")
        }
        append(text)
    }

    /**
     * The link points at this screen's apartment and carries the resolver's current link context;
     * the resulting link is handed to the fragment's share helper.
     */
    fun shareApartment(fragment: ApartmentPrimaryFragment) {
        viewModelScope.launch {
            val deepLink = DeepLink(
                navigation = DeepLinkNavigation.Apartment(apartmentId),
                context = deepLinkResolver.getCurrentDeepLinkContext()
            )
            fragment.shareDeepLink(deepLinkResolver.create(deepLink))
        }
    }

    fun openMapsIntent(fragment: BaseFragment, coordinates: LngLatDefinable?, address: String?) {
        fragment.openMapsIntentFromContext(coordinates, address)
    }

    /**
     * The id defaults to this screen's apartment, so callers can also toggle a different one. The
     * success state is set only when the use case returns without throwing; failures go through
     * the favorites exception handler instead.
     */
    fun toggleFavorite(id: ApartmentId = apartmentId) {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteUseCase.toggleApartmentFavoriteState(
                apartmentId = id,
                onApartmentAdded = { actions ->
                    handleTriggeredActions(actions)
                    favoritesAnalytics.sendAddLayoutViaDetailsEvent(
                        layoutId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics()
                    )
                },
                onApartmentRemoved = {
                    favoritesAnalytics.sendLayoutRemoveEvent(
                        layoutId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics()
                    )
                }
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun openGallery(images: List<Image>) = mainRouter.runCommands(Forward(Screens.gallery(images)))

    /**
     * The single floor plan is opened in the same gallery screen, as a one-image list.
     */
    fun openLayoutFloorGallery(floorPlan: Image) {
        mainRouter.runCommands(Forward(Screens.gallery(listOf(floorPlan))))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    fun openAttrsScreen(attrs: List<ApartmentAttribute>) {
        mainRouter.runCommands(Forward(Screens.Apartment.attrs(attrs)))
    }

    fun openAskDeveloperForm(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.AskForm.developer(developer.id, developer.name)))
    }

    /**
     * The details are converted to the ask-form data first, and the email lead event is sent after
     * navigating.
     */
    fun openContactForm(details: LayoutApartmentDetails) {
        mainRouter.runCommands(Forward(Screens.AskForm.layout(details.toAskLayoutUiData())))
        leadAnalytics.sendEmailFromFlatDetailsEvent()
    }

    fun openPhonesScreen(details: LayoutApartmentDetails) {
        // WhatsApp contacts are excluded, since they have their own action, and phones without a
        // number are dropped.
        val phones = details.phones
            .filterNot { it.target == BuildingContactPhone.Target.WHATSAPP }
            .mapNotNull(BuildingContactPhone::number)
        mainRouter.runCommands(
            Forward(Screens.phones(phones, details.building.id, details.layoutId))
        )

        leadAnalytics.sendCallFromLayoutDetailsEvent(
            layoutId = apartmentId.toAnalyticsApartmentId(),
            apartmentType = apartmentId.type.toAnalytics()
        )
    }

    fun openWhatsApp(activity: Activity, details: LayoutApartmentDetails) {
        // Uses the first WhatsApp contact only. Nothing happens, and no analytics event is sent,
        // when there is no such contact or its number is blank.
        val phone = details.phones
            .firstOrNull { it.target == BuildingContactPhone.Target.WHATSAPP }
            ?.number
        if (!phone.isNullOrBlank()) {
            activity.openWhatsAppFromContext(phone)
            leadAnalytics.sendWhatsappFromLayoutDetailsEvent(
                layoutId = apartmentId.toAnalyticsApartmentId(),
                apartmentType = apartmentId.type.toAnalytics()
            )
        }
    }

    /**
     * Builds the pull-up title and subtitle, then navigates to the map object screen. The title is
     * the building address, or the unit type when the address is null or blank.
     */
    fun openMapPullUp(apartmentData: LayoutApartmentDetailsData, resources: Resources) {
        val apartmentDetails = apartmentData.details
        val address = apartmentDetails.building.address
        val houseAndLayout = getUnitType(
            resources = resources,
            roomCount = apartmentDetails.roomCount,
            propertyType = apartmentDetails.propertyType
        )
        val apartmentAddress = address.takeUnless(String?::isNullOrBlank) ?: houseAndLayout

        // With a real address, the subtitle is the unit type, a comma, then the area. When the
        // title already fell back to the unit type, the subtitle is only the area so the unit type
        // is not repeated. An area that is null or not above zero is left out, so the subtitle can
        // be empty.
        val apartmentInfo = buildString {
            if (apartmentAddress != houseAndLayout) {
                append(houseAndLayout)
                apartmentDetails.area?.takeIf { it > .0 }?.let {
                    append(", ")
                    append(resources.getString(R.string.sqm_format).formatArea(it))
                }
            } else {
                apartmentDetails.area?.takeIf { it > .0 }?.let {
                    append(resources.getString(R.string.sqm_format).formatArea(it))
                }
            }
        }
        // A missing coordinate throws inside the coroutine; this handler records it, and
        // navigation is skipped.
        val handler = CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        viewModelScope.launch(handler) {
            val latitude = apartmentData.buildingGeo?.coordinates?.lat
                ?: throw IllegalArgumentException(
                    "Latitude for ${apartmentDetails.id} is null"
                )
            val longitude = apartmentData.buildingGeo?.coordinates?.lng
                ?: throw IllegalArgumentException(
                    "Longitude for ${apartmentDetails.id} is null"
                )
            // The smallest available image is used as the thumbnail, and the house ids of all
            // variants are passed so the map can match them.
            val mapObject = MapObjectData.Apartment(
                apartmentDetails.image.fit(Image.Size.Smallest)?.url,
                apartmentAddress,
                apartmentInfo,
                apartmentDetails.building.id,
                null,
                apartmentDetails.houseVariants.map { it.house.id },
                null,
                latitude.value,
                longitude.value
            )
            mainRouter.runCommands(Forward(Screens.mapObject(mapObject)))
        }
    }

    /**
     * The price uses the range minimum, then the maximum, then zero when neither is set.
     */
    private fun LayoutApartmentDetails.toAskLayoutUiData(): AskLayoutUiData = AskLayoutUiData(
        layoutId = layoutId,
        buildingId = building.id,
        propertyType = propertyType,
        roomCount = roomCount,
        buildingTitle = building.actualName,
        area = area,
        price = priceRange?.min ?: priceRange?.max ?: 0,
        imageUrl = image.fit(Image.Size.Smallest)?.url
    )

    private fun openFavoritesAuthScreen() = mainRouter.runCommands(Forward(Screens.authFavorites))

    /**
     * All commands from the triggered actions are run in one router call, in list order.
     */
    private fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        val commands = triggeredActions.toRouterCommands()
        mainRouter.runCommands(*commands)
    }

    override fun exit() = mainRouter.exit()
}
