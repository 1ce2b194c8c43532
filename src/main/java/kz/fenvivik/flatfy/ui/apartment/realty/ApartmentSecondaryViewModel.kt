/*
 * Backs the detail screen for one realty apartment: it resolves the apartment and its
 * secondary-market details, and exposes them with favorite, currency and lead-action state as
 * flows for the fragment to collect. The apartment id is taken from SavedStateHandle when the view
 * model is built, and every later load, analytics event and navigation command is keyed by that
 * id. Data flows are cold and run their loads when collected, while lead actions and map snapshots
 * go into replay-one shared flows filled as side effects. User actions either push screens through
 * MainRouter with Forward commands or launch coroutines in viewModelScope.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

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
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.details.RealtyApartmentDetails
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.image.ImageGroup
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.GetRealtyApartmentDetailsDataUseCase
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.openMapsIntent
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.toDetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.map.MapObjectData
import ua.obnodex.turfkmp.core.LngLatDefinable

@HiltViewModel
class ApartmentSecondaryViewModel @Inject constructor(
    internal val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    internal val favoriteToggle: FavoriteToggle,
    private val secondaryMarketDetailsUseCase: GetRealtyApartmentDetailsDataUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val userActivityService: UserActivityService,
    private val currencyHolder: CurrencyHolder,
    private val deepLinkResolver: DeepLinkResolver,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val preferences: JalvomexPreferences,
    private val leadAnalytics: LeadAnalytics,
    internal val favoritesAnalytics: FavoritesAnalytics,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once at construction, so a change to the preference is not picked up by an existing
     * instance.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * The screen cannot work without an id, so a missing argument fails construction at once
     * rather than later in a flow.
     */
    private val apartmentId: ApartmentId =
        savedStateHandle[APARTMENT_ID_KEY] ?: throw IllegalStateException("Apartment and apartmentId is null")

    /**
     * Optional apartment passed in by the caller; the apartment flow replaces it after a load, and
     * the favorite analytics read it for the offer type.
     */
    private var _apartment: RealtyApartment? = savedStateHandle.get<RealtyApartment?>(APARTMENT_KEY)

    val isFavorite: Flow<Boolean> =
        favoriteUseCase.getFavoriteApartmentState(apartmentId)
    val favoriteToggleState = favoriteToggle.state
    /**
     * Routes failures from toggleFavorite: an unauthorized add opens the favorites sign-in screen,
     * and any other error puts the toggle into its error state.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is UnauthorizedAddApartmentToFavoritesException) { openFavoritesAuthScreen() }
        else { favoriteToggle.handleErrorState() }
    }
    val userRealtyState = userRealtiesUseCase.getPublishedUserRealtyState(apartmentId)
    /**
     * Takes its own id argument, so it can check apartments other than the one this screen shows.
     */
    fun getIsUserRealtyState(apartmentId: ApartmentId) =
        userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    val isSelectApartmentsAltScrollEnabled = preferences.isSelectApartmentsAltScrollEffectEnabled

    /**
     * Uses the passed-in apartment if present, otherwise the debug mock when that preference is
     * on, otherwise the repository. A non-realty result ends the flow without emitting.
     */
    val apartment = flow {
        val apartment = _apartment ?: if (preferences.isDebugApartmentsEnabled) {
            ApartmentMock.realtyApartment
        } else {
            apartmentRepository.getApartment(apartmentId)
        }
        if (apartment !is RealtyApartment) return@flow
        // Caching the loaded value lets later collections skip the repository call and gives the
        // favorite analytics an offer type.
        _apartment = apartment
        // The open event is tracked each time this flow is collected and reaches this point, not
        // once per view model.
        userActivityService.trackUserActivity(UserActivity.ObjectOpen(apartmentId))
        emit(apartment)
    }.catch {
        logError("Failed to load RealtyApartment $it")
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Details exist only for secondary-market ids; for any other type the flow completes empty and
     * no lead actions are published.
     */
    val secondaryApartmentDetails = flow {
        if (apartmentId.type != ApartmentType.SECONDARY_MARKET) return@flow

        // The flow builder body runs only on collection, after construction has finished, so
        // _leadActions, declared further down, is already initialized when it is used here.
        val apartmentDetails =
            secondaryMarketDetailsUseCase.getApartmentDetailsData(apartmentId.id, true)

        // Lead actions are published before the details are emitted, so the replayed list is ready
        // by the time collectors render the details.
        _leadActions.emit(
            getLeadActionsUseCase.getLeadActions(apartmentDetails.details).map {
                it.toDetailsLeadAction()
            }
        )

        emit(apartmentDetails)
    }.catch {
        logError("Failed to load RealtyApartmentDetailsData $it")
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Replay of one lets a late collector, such as a view rebuilt after rotation, still get the
     * last list.
     */
    private val _leadActions = MutableSharedFlow<List<DetailsLeadAction>>(replay = 1)
    val leadActions = _leadActions.asSharedFlow()

    val isAlternativeCurrencyAvailable = appFeaturesService.isCurrencyChangeAvailable()
    val notUsdCurrencyName: String =
        JalvomexApplication.currencySettings.notDollar().localizedName()
    val usdCurrencyName: String = Currency.USD.localizedName()
    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency
    /**
     * toggleCurrency only flips between the two currencies, so each handler flips only when the
     * current value is not already the chosen one. For example, while USD is active this call
     * toggles once, and a second call does nothing.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) {
            currencyHolder.toggleCurrency()
        }
    }

    /**
     * The amount is formatted as digits first, and the current currency then wraps it in its price
     * pattern.
     */
    fun formatPricePerAll(price: Long): String {
        val pricePerM2Text = PriceFormatting.format(price)
        return currency.formatPrice(pricePerM2Text)
    }

    /**
     * perMonth is passed through as the period label for the monthly price pattern.
     */
    fun formatPricePerMonth(price: Long, perMonth: String): String {
        val pricePerM2Text = PriceFormatting.format(price)
        return currency.formatPriceForMonth(pricePerM2Text, perMonth)
    }

    /**
     * The square-metre unit comes from resources so that it follows the app locale.
     */
    fun formatPricePerSqm(price: Int, resources: Resources): String {
        val pricePerM2Text = PriceFormatting.format(price)
        val sqmText = resources.getString(R.string.sqm)
        return currency.formatPricePerSqM(pricePerM2Text, sqmText)
    }

    val isMuted get() = JalvomexApplication.isMuted

    /**
     * For example, with the id preference on, id 123 and text "Flat" give "[123] Flat"; with the
     * preference off the text is returned unchanged.
     */
    fun textWithOptionalApartmentId(text: String): String {
        return buildString {
            if (isIdVisibleEnabled) {
                append("[${apartmentId.id}]")
                append(" ")
            }
            append(text)
        }
    }

    /**
     * Any volume change clears the app-wide mute flag, which affects every screen reading isMuted.
     */
    fun volumeChanged() {
        JalvomexApplication.isMuted = false
    }

    /**
     * Replay of one keeps the last rendered map bitmap for views that subscribe after it was
     * produced.
     */
    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot = _snapshot.asSharedFlow()

    /**
     * Renders a static map image of the apartment at full display size. It returns silently if the
     * country is unknown or neither the building nor the details carry coordinates.
     */
    fun createSnapshot(context: Context, apartmentDetailsData: RealtyApartmentDetailsData) {
        viewModelScope.launch(handler) {
            val snapshotter = mapboxSDK.mapSnapshotter.apply {
                setSize(MapRect(0.0, 0.0, context.getDisplayWidth().toDouble(), context.getDisplayHeight().toDouble()))
            }
            val country = geoRepository.country.value ?: return@launch

            val realtyGeo = apartmentDetailsData.buildingGeo
            val realtyDetails = apartmentDetailsData.details
            // Building coordinates take priority over the apartment's own coordinates.
            val coordinates = realtyGeo?.coordinates ?: realtyDetails.coordinates ?: return@launch

            val objectMap = jalvomexMapFactory.createObjectMap(
                buildingId = realtyDetails.building?.id ?: realtyGeo?.buildingId,
                realtyId = realtyDetails.realtyId,
                osmHouseId = realtyDetails.osmHouseId,
                houseId = realtyDetails.house?.id,
                objectOfferType = filterRepository.objectOfferType.value,
                // Only the apartment's own house, or every house when it is unknown
                housesGeo = realtyGeo?.houses?.filter { geo -> (realtyDetails.house == null) || realtyDetails.house?.id == geo.houseId },
                coordinates = coordinates,
                country = country,
                locale = JalvomexApplication.sdkLocale,
            )

            // modifyStyle lets the object map add its layers to the loaded style before the image
            // is taken, and the camera is set from the same geo and coordinates used to build the
            // map.
            snapshotter.createSnapshot(
                styleUrl = JalvomexMapStyleURLResolver.resolve(
                    productEnv = BuildConfig.PRODUCT_ENV,
                    country = country,
                    styleType = MapStyleType.NORMAL,
                    useDevStyle = debugService.useDevStreetsMapStyle
                ),
                camera = objectMap.buildMapCamera(snapshotter, realtyGeo, coordinates),
                modifyStyle = {
                    objectMap.initialize(
                        mapboxStyle = it,
                        mapStyleType = MapStyleType.NORMAL,
                        resources = context.getMapResources(),
                    )
                }
            ).toMbxAndroidSnapshot().bitmap.let {
                // Only a completed render reaches this point; an early return leaves the previous
                // bitmap in the replay cache.
                _snapshot.emit(it)
            }
        }
    }

    /**
     * Defaults to this screen's apartment, but the caller may pass another id, such as a listed
     * neighbor.
     */
    fun toggleFavorite(id: ApartmentId = apartmentId) {
        viewModelScope.launch(addToFavoritesHandler) {
            // On an add, triggered actions run before analytics. If the cached apartment or its
            // offer type is missing, the labelled return skips only the analytics event and not
            // the toggle itself.
            favoriteUseCase.toggleApartmentFavoriteState(
                apartmentId = id,
                onApartmentAdded = { triggeredActions ->
                    handleTriggeredActions(triggeredActions)
                    favoritesAnalytics.sendAddRealtyViaDetailsEvent(
                        realtyId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics(),
                        offerType = _apartment?.offerType?.toAnalytics() ?: return@toggleApartmentFavoriteState
                    )
                },
                onApartmentRemoved = {
                    favoritesAnalytics.sendRealtyRemoveEvent(
                        realtyId = id.toAnalyticsApartmentId(),
                        apartmentType = id.type.toAnalytics(),
                        offerType = _apartment?.offerType?.toAnalytics() ?: return@toggleApartmentFavoriteState
                    )
                }
            )
            // Reached only when the toggle call finishes without throwing; failures go to
            // addToFavoritesHandler instead.
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * The link is built in a coroutine because creating it suspends, and sharing happens through
     * the passed fragment once the link is ready.
     */
    fun shareApartment(fragment: ApartmentSecondaryFragment) {
        viewModelScope.launch {
            val deeplink = deepLinkResolver.create(
                DeepLink(
                    navigation = DeepLinkNavigation.Apartment(apartmentId),
                    context = deepLinkResolver.getCurrentDeepLinkContext()
                )
            )
            fragment.shareDeepLink(deeplink)
        }
    }

    fun openExternalWebPage(link: String) {
        // Forward pushes the web screen on top of the current stack, so back returns to this
        // apartment.
        mainRouter.runCommands(Forward(Screens.web(link)))
    }

    /**
     * Delegates to the fragment because opening an external maps app needs an Android context.
     */
    fun openMapsIntent(fragment: BaseFragment, coordinates: LngLatDefinable?, address: String?) {
        fragment.openMapsIntent(coordinates, address)
    }

    /**
     * The gallery is keyed by this screen's apartment id, whatever groups are passed in.
     */
    fun openGallery(imageGroups: List<ImageGroup>) {
        mainRouter.runCommands(Forward(Screens.Apartment.gallery(apartmentId, imageGroups)))
    }

    fun openBuildingDetails(building: ApartmentBuilding) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(
            Forward(
                Screens.developer(
                    developer.id
                )
            )
        )
    }

    fun openAttrsScreen(attrs: List<ApartmentAttribute>) {
        mainRouter.runCommands(Forward(Screens.Apartment.attrs(attrs)))
    }

    fun openDescription(description: String, title: String) {
        mainRouter.runCommands(Forward(Screens.description(description, title)))
    }

    /**
     * Neighbor search is scoped by this apartment's id plus whichever building and house ids are
     * known; any of them may be null.
     */
    fun openNeighborRealties(
        offerType: ObjectOfferType,
        buildingId: Int?,
        houseId: Long?,
        osmHouseId: Long?
    ) {
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.neighbor(
                    apartmentId,
                    offerType,
                    buildingId,
                    houseId,
                    osmHouseId
                )
            )
        )
    }

    /**
     * Passes the list model along with its id so the new screen can fill its cached apartment
     * before loading.
     */
    fun openApartmentDetails(apartment: Apartment) {
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.details(
                    apartment.id,
                    apartment
                )
            )
        )
    }

    /**
     * Navigation happens before the call analytics event, and both use this screen's id rather
     * than the id inside details.
     */
    fun openPhonesScreen(details: RealtyApartmentDetails) {
        mainRouter.runCommands(Forward(Screens.phones(details.leadPhones, null, null)))
        leadAnalytics.sendCallFromRealtyDetailsEvent(
            apartmentId.toAnalyticsApartmentId(),
            apartmentId.type.toAnalytics(),
            details.offerType.toAnalytics()
        )
    }

    /**
     * Opens the map preview for this apartment. Title and subtitle are built synchronously from
     * resources, and coordinates and photo are resolved inside a coroutine.
     */
    fun openMapPullUp(
        apartmentData: RealtyApartmentDetailsData,
        resources: Resources,
    ) {
        val area = apartmentData.details.area
        // The apartment's own address wins; the building address is the fallback.
        val address = apartmentData.details.address ?: apartmentData.details.building?.address
        val fallbackTitle = apartmentData.details.getUnitType(resources)
        // Uses the address when it is not blank, otherwise the unit type text.
        val title = buildString {
            if (!address.isNullOrBlank()) {
                append(address)
            } else {
                append(fallbackTitle)
            }
        }
        // When the title is an address, the subtitle is the unit type followed by the area if
        // known. When the title is already the unit type, the subtitle is just the area, or empty
        // without one, so the unit type is not repeated.
        val description = buildString {
            if (title != fallbackTitle) {
                append(fallbackTitle)
                if (area != null) {
                    append(", ")
                    append(
                        resources.getString(R.string.sqm_format).formatArea(area)
                    )
                }
            } else {
                if (area != null) {
                    append(
                        resources.getString(R.string.sqm_format).formatArea(area)
                    )
                }
            }
        }

        // Failures here are only reported, not shown, so the map screen is simply not opened.
        val handler = CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        viewModelScope.launch(handler) {
            // Missing coordinates throw into the handler above, which records the error and stops
            // before navigation.
            val latitude =
                (apartmentData.buildingGeo?.coordinates
                    ?: apartmentData.details.coordinates)?.lat
                    ?: throw IllegalArgumentException("Latitude for ${apartmentData.details.id} is null")

            val longitude =
                (apartmentData.buildingGeo?.coordinates
                    ?: apartmentData.details.coordinates)?.lng
                    ?: throw IllegalArgumentException("Longitude for ${apartmentData.details.id} is null")

            // Takes the first image, across all groups in order, that has a smallest-size URL;
            // null when there are none.
            val photo = apartmentData.details.imageGroups
                ?.flatMap(ImageGroup::images)
                ?.firstNotNullOfOrNull { image ->
                    image.fit(Image.Size.Smallest)?.url
                }

            val apartmentArg = MapObjectData.Apartment(
                imgUrl = photo,
                title = title,
                subtitle = description,
                buildingId = apartmentData.details.building?.id
                    ?: apartmentData.buildingGeo?.buildingId,
                realtyId = apartmentData.details.realtyId,
                housesIds = listOfNotNull(apartmentData.details.house?.id),
                osmHouseId = apartmentData.details.osmHouseId,
                lat = latitude.value,
                lng = longitude.value
            )
            mainRouter.runCommands(Forward(Screens.mapObject(apartmentArg)))
        }
    }

    /**
     * Also called from addToFavoritesHandler when adding a favorite needs sign-in.
     */
    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * Converts actions returned by the favorites use case into router commands and runs them
     * together in one call.
     */
    internal fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    /**
     * Back navigation is left to the main router instead of the default in the base view model.
     */
    override fun exit() {
        mainRouter.exit()
    }

    /**
     * Keys under which the screen's arguments are expected in SavedStateHandle; the id key is
     * required, while the apartment key is optional.
     */
    companion object {
        const val APARTMENT_ID_KEY = "apartment_id"
        const val APARTMENT_KEY = "apartment"
    }
}
