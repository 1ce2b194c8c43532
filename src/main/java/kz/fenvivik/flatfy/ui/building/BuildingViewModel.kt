/*
 * Backs the building details screen. It reads a required building id and an optional preloaded
 * Building from saved state. It exposes cold flows that each load one part of the screen when
 * collected: details, layout groups, sale listings and rent listings. Load failures in those flows
 * are logged and end in an empty list or in no emission, never in an error. The details flow also
 * fills a replayed lead-actions stream and tracks the project open, and a map snapshot is rendered
 * on demand into a replayed bitmap stream. The other methods turn user taps into router commands
 * with analytics events, toggle favorites through the shared toggle state and switch the display
 * currency, reusing the price per square metre kept from the last details load.
 */
package kz.fenvivik.flatfy.ui.building

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.SpannableStringBuilder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Forward
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.BuildingDetailsAnalytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingUnitsGroupSummary
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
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
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.common.extensions.openMapsIntent
import kz.fenvivik.flatfy.ui.common.extensions.openWhatsApp
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toDetailsLeadAction
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.map.MapObjectData

import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Each screen section is a cold flow, so its load runs on every collection and no section result
 * is cached here; only the snapshot and lead actions are replayed.
 */
@HiltViewModel
class BuildingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    internal val geoRepository: GeoRepository,
    private val favoriteStateUseCase: FavoriteBuildingsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val jalvomexMapSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val buildingDetailsAnalytics: BuildingDetailsAnalytics,
    private val leadAnalytics: LeadAnalytics,
    internal val favoritesAnalytics: FavoritesAnalytics,
    private val currencyHolder: CurrencyHolder,
    appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val userActivityService: UserActivityService,
    private val deepLinkResolver: DeepLinkResolver,
    internal val favoriteToggle: FavoriteToggle,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once at construction, so changing the preference later does not affect an existing
     * screen.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * Optional: when absent, the building flow completes without emitting.
     */
    private val _building = savedStateHandle.get<Building>(BUILDING_KEY)
    /**
     * Stays 0 until a details load reports a positive minPriceSqm, and 0 makes the recalculated
     * price an empty string.
     */
    private var buildingPrice = 0

    /**
     * Required: construction fails with IllegalArgumentException when saved state has no id.
     */
    internal val _buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building id cannot be null")
    /**
     * Computed on first access from the repository's current value and then frozen, so realties
     * the user adds afterwards do not show up in the sale list built by this instance.
     */
    private val userRealties by lazy {
        apartmentRepository.userRealties.value.filter { it.buildingId == _buildingId }
    }

    /**
     * Emits the preloaded building at most once and does no network call.
     */
    val building: Flow<Building> = flow {
        _building?.let {
            emit(it)
        }
    }

    /**
     * The flow body refers to _leadActions, which is declared further down; this works only
     * because the body runs at collection time, after all properties are initialized.
     */
    val buildingDetails: Flow<BuildingDetails> = flow {
        // Each collection fetches again, so re-collecting also re-emits the lead actions and
        // tracks ProjectOpen again.
        val details = buildingRepository.getBuildingDetails(_buildingId)

        // A null or non-positive price leaves the previous buildingPrice in place instead of
        // overwriting it with 0.
        if ((details.minPriceSqm ?: 0) > 0) {
            buildingPrice = details.minPriceSqm ?: 0
        }

        emit(details)
        // Lead actions and the ProjectOpen activity are only produced after the details load. Any
        // failure, here or in the steps after it, is swallowed by catch, logged and recorded, so
        // no details are emitted and no error reaches the collector.
        val actions = getLeadActionsUseCase.getLeadActions(details)
        _leadActions.emit(actions.map { it.toDetailsLeadAction() })
        userActivityService.trackUserActivity(UserActivity.ProjectOpen(_buildingId))
    }.catch {
        logBuildingDetailsError(it)
    }

    /**
     * A failure is logged, recorded to Crashlytics and replaced by an empty list, so the collector
     * always gets exactly one list.
     */
    val layoutGroups: Flow<List<BuildingUnitsGroupSummary>> = flow {
        val result = runCatching {
            apartmentRepository.getBuildingUnitsSummary(_buildingId)
        }

        val exception = result.exceptionOrNull()

        if (exception == null) {
            emit(result.getOrThrow())
        } else {
            logError("Could not load layout groups $exception")
            FirebaseCrashlytics.getInstance().recordException(exception)
            emit(emptyList())
        }
    }

    val realtiesForSale: Flow<List<Apartment>> = flow {
        val result = runCatching {
            // When the sale filter yields no realties filter, no request is made and the result is
            // an empty list.
            val realtiesFilter = filterRepository.getSaleFilter().realtiesFilter()
            realtiesFilter?.let {
                apartmentRepository.getBuildingApartments(
                    buildingId = _buildingId, filter = it, limit = 10, offset = 0
                )
            } ?: emptyList()
        }

        val exception = result.exceptionOrNull()

        if (exception != null) {
            logError("Could not load secondary apartments.\n$exception")
            emit(emptyList())
        } else {
            // The user's own realties go first, loaded ones that duplicate them are dropped
            val realties = result.getOrThrow()
                .filter {
                    // Layout entries are removed, as is any loaded realty whose id.id equals a
                    // user realty's realtyId.
                    it !is LayoutApartment && userRealties.find { userRealty ->
                        userRealty.realtyId == it.id.id
                    } == null
                }
                .toMutableList()
                .apply {
                    // User realties are inserted at index 0, so they come before the loaded ones
                    // in their own order.
                    addAll(0, userRealties.map { it.toSecondaryMarketApartment() })
                }

            // A full page gets a trailing empty item appended
            if (realties.size >= 10) {
                emit(realties + LayoutApartment.EMPTY)
            } else emit(realties)
        }
    }

    /**
     * Unlike the sale list, this one adds no user realties and removes no entries; it only gets
     * the same trailing empty item when 10 or more are returned.
     */
    val realtiesForRent: Flow<List<Apartment>> = flow {
        val result = runCatching {
            val rentFilter = filterRepository.getRentFilter()
            apartmentRepository.getBuildingRentRealties(_buildingId, rentFilter, 10, 0)
        }.onFailure {
            logError("Could not load realties to rent in building details.\n$it")
        }

        val exception = result.exceptionOrNull()

        if (exception != null) {
            emit(emptyList())
        } else {
            val realties = result.getOrThrow()

            if (realties.size >= 10) {
                emit(realties + LayoutApartment.EMPTY)
            } else emit(realties)
        }
    }

    /**
     * Bound to this screen's building id at construction; getBuildingFavoriteState serves other
     * ids such as similar buildings.
     */
    val isFavorite = favoriteStateUseCase.getFavoriteBuildingState(_buildingId)
    /**
     * Shared with the similar-buildings toggle, so both report progress and errors through the
     * same state.
     */
    val favoriteToggleState = favoriteToggle.state

    /**
     * An unauthorized add opens the favorites sign-in screen; any other exception thrown while
     * toggling puts the toggle into its error state. The success state is only set after
     * toggleBuildingFavoriteState returns normally.
     */
    private val addToFavoritesHandler = BuildingExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * replay = 1 lets a view that subscribes after rendering has finished still receive the last
     * bitmap.
     */
    private val _buildingSnapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val buildingSnapshot = _buildingSnapshot.asSharedFlow()

    /**
     * replay = 1 keeps the latest lead actions for collectors that attach after the details have
     * loaded.
     */
    private val _leadActions = MutableSharedFlow<List<DetailsLeadAction>>(replay = 1)
    val leadActions = _leadActions.asSharedFlow()

    /**
     * Resolved once from the application currency settings, so it names the non-USD currency at
     * construction time.
     */
    val notUsdCurrencyName = JalvomexApplication.currencySettings.notDollar().localizedName()

    val usdCurrencyName = Currency.USD.localizedName()

    /**
     * Renders a static map image of the building sized to the full display and publishes it to
     * buildingSnapshot.
     */
    fun createSnapshot(context: Context) {
        viewModelScope.launch(handler) {
            val snapshotter = jalvomexMapSDK.mapSnapshotter
            // The size is set before the camera is built because the camera is computed with this
            // snapshotter.
            snapshotter.setSize(MapRect(0.0, 0.0, context.getDisplayWidth().toDouble(), context.getDisplayHeight().toDouble()))

            // With no country known yet, nothing is rendered and no bitmap is emitted.
            val country = geoRepository.country.value ?: return@launch

            val projectMap = jalvomexMapFactory.createProjectMap(
                _buildingId,
                filterRepository.objectOfferType.value,
                country,
                JalvomexApplication.sdkLocale
            )

            // Building geo may be null; both it and its coordinates are passed through as they are
            // to the camera builder.
            val buildingGeo = geoRepository.getBuildingGeo(_buildingId)
            val mapCamera = projectMap.buildMapCamera(
                snapshotter,
                buildingGeo,
                buildingGeo?.coordinates
            )

            val productEnv = BuildConfig.PRODUCT_ENV
            // The style depends on the build environment, the country and a debug switch for the
            // dev streets style.
            val styleURL = JalvomexMapStyleURLResolver.resolve(
                productEnv,
                country,
                MapStyleType.NORMAL,
                debugService.useDevStreetsMapStyle
            )

            val snapshot = snapshotter.createSnapshot(
                styleUrl = styleURL,
                camera = mapCamera,
                modifyStyle = SnapshotStyleInitializer(projectMap, context),
            )

            _buildingSnapshot.emit(snapshot.toMbxAndroidSnapshot().bitmap)
        }
    }

    val currentCurrency = currencyHolder.currentCurrency

    /**
     * Only toggles when USD is active, so choosing the already selected option does nothing;
     * handleCurrencyUsdSelected mirrors this.
     */
    fun handleCurrencyNotUsdSelected() {
        if (currentCurrency.value == Currency.USD) currencyHolder.toggleCurrency()
    }

    fun handleCurrencyUsdSelected() {
        if (currentCurrency.value != Currency.USD) currencyHolder.toggleCurrency()
    }

    /**
     * Uses the same format as recalculatePricePerCurrencyChanged but takes the price from the
     * caller instead of the stored buildingPrice.
     */
    fun formatPrice(price: Int, resources: Resources): String {
        return resources.getString(R.string.from_format).format(
            currency.formatPricePerSqM(PriceFormatting.exchangeAndFormat(price), resources.getString(R.string.sqm))
        )
    }

    /**
     * Reformats the stored price in the current currency after a switch, and gives an empty string
     * when no positive price has been loaded.
     */
    fun recalculatePricePerCurrencyChanged(resources: Resources) = if (buildingPrice > 0) {
        resources.getString(R.string.from_format).format(
            currency.formatPricePerSqM(PriceFormatting.exchangeAndFormat(buildingPrice), resources.getString(R.string.sqm))
        )
    } else ""

    /**
     * The success state is set only after the use case returns; a thrown exception skips it and
     * goes to addToFavoritesHandler.
     */
    fun toggleFavorite() {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteStateUseCase.toggleBuildingFavoriteState(
                _buildingId,
                ToggleFavoriteActionHandler(this@BuildingViewModel),
                ToggleFavoriteRemoveHandler(this@BuildingViewModel),
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun getBuildingFavoriteState(buildingId: Int) =
        favoriteStateUseCase.getFavoriteBuildingState(buildingId)

    /**
     * Prefixes the id when the preference is on. For example, id 42 and text "Tower" give "[42]
     * Tower"; with the preference off the result is just "Tower".
     */
    fun textWithOptionalBuildingId(text: String, id: Int = _buildingId) =
        buildString {
            if (isIdVisibleEnabled) {
                append("[$id]")
                append(" ")
            }
            append(text)
        }

    fun setBuildingNameAddress(
        toolbar: MaterialToolbar,
        buildingNameAndAddress: TwoValueText,
        actualName: String,
        buildingAddress: String?,
        geoObjectId: Int?,
    ) {
        // Title and header are set right away with the plain name, so something shows before the
        // coroutine below finishes.
        val buildingName = textWithOptionalBuildingId(actualName)
        toolbar.title = buildingName
        buildingNameAndAddress.setTitle(buildingName)

        viewModelScope.launch {
            updateBuildingNameAddress(geoObjectId, buildingAddress, actualName, buildingNameAndAddress)
        }
    }

    fun openGallery(buildingRenders: List<Image>) {
        mainRouter.runCommands(Forward(Screens.gallery(buildingRenders)))
    }

    fun openDeveloper(developer: BaseDeveloper) {
        mainRouter.runCommands(Forward(Screens.developer(developer.id)))
    }

    fun openBuildingApartments(layoutGroup: BuildingUnitsGroupSummary) {
        mainRouter.runCommands(
            Forward(
                Screens.Building.apartments(
                    _buildingId,
                    layoutGroup.id
                )
            )
        )
    }

    /**
     * The link is built inside a coroutine because the current deep-link context is read through a
     * suspending resolver call.
     */
    fun shareBuilding(fragment: BuildingFragment) {
        viewModelScope.launch {
            val link = DeepLink(
                navigation = DeepLinkNavigation.Building(id = _buildingId),
                context = deepLinkResolver.getCurrentDeepLinkContext()
            )
            fragment.shareDeepLink(deepLinkResolver.create(link))
        }
    }

    /**
     * Same flow as toggleFavorite but for another building's id, with handlers for the
     * similar-buildings list.
     */
    fun toggleFavoriteForSimilarBuilding(building: Building) {
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteStateUseCase.toggleBuildingFavoriteState(
                building.id,
                ToggleFavoriteForSimilarActionHandler(this@BuildingViewModel),
                ToggleFavoriteForSimilarRemoveHandler(this@BuildingViewModel),
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId) =
        userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    fun openRealtiesForSale() {
        mainRouter.runCommands(Forward(Screens.Building.realtiesSale(_buildingId)))
    }

    fun openRealtiesForRent() {
        mainRouter.runCommands(Forward(Screens.Building.realtiesRent(_buildingId)))
    }

    /**
     * Navigation comes first; the analytics event depends on the id type, and any other type sends
     * no event.
     */
    fun openApartmentDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))

        val apartmentId = apartment.id
        when (apartmentId.type) {
            // Secondary-market ids are expected to come with a RealtyApartment, since offerType is
            // read through a cast.
            ApartmentType.SECONDARY_MARKET -> buildingDetailsAnalytics.sendOpenRealtyDetailsEvent(
                realtyId = apartmentId.toAnalyticsApartmentId(),
                apartmentType = apartmentId.type.toAnalytics(),
                offerType = (apartment as RealtyApartment).offerType.toAnalytics()
            )
            ApartmentType.PRIMARY_MARKET -> buildingDetailsAnalytics.sendOpenLayoutDetailsEvent(
                layoutId = apartmentId.toAnalyticsApartmentId(),
                apartmentType = apartmentId.type.toAnalytics()
            )
            ApartmentType.UNIT -> buildingDetailsAnalytics.sendOpenUnitDetailsEvent(
                unitId = apartmentId.toAnalyticsApartmentId(),
                apartmentType = apartmentId.type.toAnalytics()
            )
            else -> Unit
        }
    }

    fun openMapsIntent(fragment: BuildingFragment, coordinates: LngLatDefinable?, address: String?) {
        fragment.openMapsIntent(coordinates, address)
    }

    fun openBuildingMap(buildingDetails: BuildingDetails, buildingPrice: String) {
        // The thumbnail is the smallest fit of the first image, or null when the building has no
        // images; the formatted price string becomes the subtitle.
        val data = MapObjectData.Building(
            imgUrl = buildingDetails.images.firstOrNull()?.fit(Image.Size.Smallest)?.url,
            title = buildingDetails.actualName,
            subtitle = buildingPrice,
            buildingId = buildingDetails.id
        )
        mainRouter.runCommands(Forward(Screens.mapObject(data)))
    }

    fun openConstructionProgress(
        constructionHouse: ConstructionHouse,
    ) {
        mainRouter.runCommands(
            Forward(
                Screens.Building.construction(
                    _buildingId,
                    constructionHouse.id
                )
            )
        )
    }

    fun openAirFlight(videoUrl: String) {
        mainRouter.runCommands(
            Forward(
                Screens.Building.airflight(videoUrl)
            )
        )
    }

    fun openBuildingAttrs(attributes: List<BuildingAttr>) {
        mainRouter.runCommands(
            Forward(
                Screens.Building.attrs(attributes)
            )
        )
    }

    fun openBuildingDescription(description: SpannableStringBuilder) {
        mainRouter.runCommands(
            Forward(
                Screens.description(description.toString())
            )
        )
    }

    fun openBuildingFromSimilar(building: Building) {
        mainRouter.runCommands(Forward(Screens.Building.details(building.id, building)))
    }

    fun openPhonesScreen(details: BuildingDetails) {
        // WhatsApp-only numbers are excluded, as are entries without a number, so the phones
        // screen lists callable numbers only.
        val phones = details
            .phones
            .filter {
                it.target != BuildingContactPhone.Target.WHATSAPP
            }.mapNotNull {
                it.number
            }

        mainRouter.runCommands(Forward(Screens.phones(phones, _buildingId, null)))
        leadAnalytics.sendCallFromBuildingDetailsEvent(_buildingId.toLong())
    }

    /**
     * Uses the id passed in rather than _buildingId, so the form can be opened for a building
     * other than this screen's.
     */
    fun openContactForm(buildingId: Int, buildingName: String) {
        mainRouter.runCommands(
            Forward(
                Screens.AskForm.building(
                    buildingId = buildingId,
                    buildingName = buildingName,
                    source = AskFormSource.DETAILS,
                )
            )
        )
        leadAnalytics.sendEmailFromBuildingDetailsEvent()
    }

    fun openWhatsApp(activity: Activity, details: BuildingDetails) {
        // Only the first WhatsApp entry is used.
        val phone = details.phones.firstOrNull {
            it.target == BuildingContactPhone.Target.WHATSAPP
        }

        // With no WhatsApp entry or a blank number, nothing opens and no event is sent; past this
        // check both phone and its number are non-null.
        if (phone?.number.isNullOrBlank()) {
            return
        } else {
            activity.openWhatsApp(phone!!.number!!)
            leadAnalytics.sendWhatsappFromBuildingDetailsEvent(_buildingId.toLong())
        }
    }

    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * All triggered actions are converted to router commands and run in a single call, in list
     * order.
     */
    internal fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    /**
     * Leaves the screen through the main router rather than through a local back stack.
     */
    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        /**
         * Saved-state keys: the building under this key is optional, while the id under
         * BUILDING_ID_KEY is required.
         */
        const val BUILDING_KEY = "building"
        const val BUILDING_ID_KEY = "building_id"
    }
}
