/*
 * Loads and pages the sale and rent listings for one building, identified by an OSM id and an
 * optional house id read from SavedStateHandle, for a map pull-up with one tab per listing type.
 * For each type, a cold init flow resets paging and loads the first page of 10, and a load-more
 * function appends later pages and emits the whole accumulated list through a shared flow that
 * replays the latest list. Shown lists start with the user's own realties for this building, and
 * fetched duplicates of them are dropped. Load-more does nothing until the matching init flow has
 * loaded a non-empty page, because a zero offset blocks it. The class also builds the tab views
 * and pager, toggles favorites and forwards navigation to the routers.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.widget.LinearLayout
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages.MapOsmPageRentFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.pages.MapOsmPageSaleFragment

/**
 * Hilt injects the repositories, use cases and routers, and the screen arguments arrive through
 * the SavedStateHandle.
 */
@HiltViewModel
class MapOsmViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    internal val favoriteToggle: FavoriteToggle,
    internal val favoritesAnalytics: FavoritesAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Counts raw items fetched so far, before any filtering, and is the offset for the next page;
     * zero also means that no first page has been loaded.
     */
    private var offsetRent = 0
    private var offsetSale = 0
    /**
     * Kept so that a load-more call made while the previous one is still running is ignored rather
     * than started twice.
     */
    private var loadMoreRentJob: Job? = null
    private var loadMoreSaleJob: Job? = null

    /**
     * Construction fails with IllegalStateException if the OSM id argument is missing.
     */
    private val _osmId: Long = checkNotNull(savedStateHandle[OSM_ID_KEY]) {
        "OsmId cannot be null"
    }
    /**
     * When present, every request goes to the house endpoints instead of the OSM ones.
     */
    private val _houseId: Long? = savedStateHandle[HOUSE_ID_KEY]
    private val listingTabsContext by lazy {
        ListingTabContext.MapOsmPullup(_osmId)
    }
    /**
     * A missing address becomes empty, and a blank address makes the first sale page supply one.
     */
    private val _osmAddress: String = savedStateHandle[ADDRESS_KEY] ?: ""
    /**
     * Read once at construction, so a later change of the preference does not affect this
     * instance.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible
    private val addToFavoritesHandler: CoroutineExceptionHandler =
        MapOsmViewModelExceptionHandler(this@MapOsmViewModel)

    /**
     * Cold flow: every collection calls the use case again and emits one list of tabs with counts.
     */
    val tabsWithCount = flow {
        val tabs = getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext)
        emit(tabs)
    }

    /**
     * Snapshot of the repository value taken on first access and kept afterwards; only realties
     * whose houseId equals the OSM id are kept.
     */
    private val _userRealties: List<RealtyForm> by lazy {
        apartmentRepository.userRealties
            .value
            .filter { it.houseId == _osmId }
    }

    /**
     * With replay = 1 the tryEmit succeeds even before anyone collects, and late collectors still
     * get the latest address text.
     */
    private val _osmAddressFlow = MutableSharedFlow<String>(replay = 1).also { flow ->
        if (_osmAddress.isNotBlank()) {
            flow.tryEmit(osmTextWithOptionalId(_osmAddress))
        }
    }
    val osmAddress = _osmAddressFlow.asSharedFlow()

    private val _loadedRealtiesSale = mutableListOf<Apartment>()
    val realtiesSaleInit: Flow<LoadingDataState<List<Apartment>>> = flow {
        // Each new collection restarts paging from zero, so collecting this flow again asks for
        // the first page once more and drops the replayed list of earlier pages.
        offsetSale = 0
        _loadedRealtiesSale.clear()
        // Clears the accumulated list of an earlier collection so that load-more collectors do not
        // get a stale list.
        _realtiesSaleMore.resetReplayCache()

        runCatching { getApartments() }
            .onFailure { error ->
                logError("Failed to load sale for osm")
                // On failure the offset stays at zero, so load-more stays blocked until a
                // collection succeeds.
                emit(LoadingDataState.FAILURE(error))
                return@flow
            }
            .map { apartments ->
                offsetSale += apartments.size
                if (_osmAddress.isBlank()) {
                    // Without a passed address, the first known apartment address is shown instead.
                    run addressLookup@{
                        // The first apartment with a non-blank address wins and ends the lookup;
                        // if none has one, an empty string is emitted.
                        apartments.forEach { apartment ->
                            val address = when (apartment) {
                                is LayoutApartment -> apartment.building.address
                                is RealtyApartment -> apartment.address ?: apartment.building?.address
                                is UnitApartment -> apartment.building.address
                            } ?: ""
                            if (address.isNotBlank()) {
                                _osmAddressFlow.emit(osmTextWithOptionalId(address))
                                return@addressLookup
                            }
                        }
                        _osmAddressFlow.emit("")
                    }
                }
                // Layout apartments and copies of the user's realties are dropped, then the user's
                // realties are put first: user realty 5 with fetched ids 5, 6 and 7 gives [user 5,
                // 6, 7].
                apartments
                    .filter { apartment ->
                        apartment !is LayoutApartment &&
                                _userRealties.none { realty -> realty.realtyId == apartment.id.id }
                    }
                    .run {
                        val userRealties = _userRealties
                            .map { realty -> realty.toSecondaryMarketApartment() }
                        userRealties + this
                    }
                    .apply {
                        // EMPTY is emitted only when there are no user realties and every fetched
                        // item was filtered out; otherwise the list also seeds the accumulated
                        // sale list.
                        emit(
                            if (isNotEmpty()) {
                                _loadedRealtiesSale.addAll(this)
                                LoadingDataState.SUCCESS(this)
                            } else LoadingDataState.EMPTY()
                        )
                    }
            }
    }
    /**
     * Replays the whole accumulated list, not only the newest page, so a collector can replace its
     * list with the latest value.
     */
    private val _realtiesSaleMore = MutableSharedFlow<List<Apartment>>(replay = 1)
    val realtiesSaleMore = _realtiesSaleMore.asSharedFlow()

    private val _loadedRealtiesRent = mutableListOf<RealtyApartment>()
    val realtiesRentInit: Flow<LoadingDataState<List<RealtyApartment>>> = flow {
        offsetRent = 0
        _loadedRealtiesRent.clear()
        _realtiesRentMore.resetReplayCache()
        runCatching { getRentRealties() }
            .onFailure { error ->
                logError("Failed to load rent for osm")
                emit(LoadingDataState.FAILURE(error))
                return@flow
            }
            .map { realties ->
                offsetRent = 0
                // Like sale, the offset counts unfiltered realties, so dropping the user's own
                // realties does not shift the next page.
                offsetRent += realties.size
                realties
                    .filter { realty ->
                        _userRealties.none { userRealty -> userRealty.realtyId == realty.id.id }
                    }
                    .run {
                        val userRealties = _userRealties
                            .map { userRealty -> userRealty.toSecondaryMarketApartment() }
                        userRealties + this
                    }
                    .also { _loadedRealtiesRent.addAll(it) }
                    .run {
                        if (isEmpty()) {
                            emit(LoadingDataState.EMPTY())
                        } else {
                            emit(LoadingDataState.SUCCESS(this))
                        }
                    }
            }
    }
    private val _realtiesRentMore = MutableSharedFlow<List<RealtyApartment>>(replay = 1)
    val realtiesRentMore = _realtiesRentMore.asSharedFlow()

    /**
     * A failure is only logged and leaves the offset unchanged, so the next call asks for the same
     * page again.
     */
    fun loadMoreRealtiesForSale() {
        if (offsetSale == 0 || loadMoreSaleJob?.isActive == true) return

        loadMoreSaleJob = viewModelScope.launch {
            runCatching { getApartments() }
                .onFailure { error ->
                    logError("Failed to load more realties for sale in osm pullup.\n$error")
                }
                .map { apartments ->
                    offsetSale += apartments.size
                    // Later pages are filtered the same way but get no user realties prepended,
                    // since those are already at the head of the accumulated list.
                    apartments.filter { apartment ->
                        apartment !is LayoutApartment &&
                                _userRealties.none { realty -> realty.realtyId == apartment.id.id }
                    }
                        .also { _loadedRealtiesSale.addAll(it) }
                        .run {
                            // A page that is empty after filtering emits nothing; otherwise a copy
                            // of the full list is emitted, so collectors never hold the mutable
                            // list.
                            if (isNotEmpty()) _realtiesSaleMore.emit(_loadedRealtiesSale.toList())
                        }
                }
        }
    }

    /**
     * Same guards as the sale version: nothing runs before a first page was loaded or while a
     * previous load is active.
     */
    fun loadMoreRealtiesForRent() {
        if (offsetRent == 0 || loadMoreRentJob?.isActive == true) return

        loadMoreRentJob = viewModelScope.launch {
            runCatching { getRentRealties() }
                .onFailure { error ->
                    logError("Failed to load more realties for rent in osm pullup.\n$error")
                }
                .map { realties ->
                    offsetRent += realties.size
                    realties.filter { realty ->
                        _userRealties.none { userRealty -> userRealty.realtyId == realty.id.id }
                    }
                        .also { _loadedRealtiesRent.addAll(it) }
                        .run {
                            // Unlike sale, the accumulated list is emitted even when the new page
                            // added nothing.
                            _realtiesRentMore.emit(_loadedRealtiesRent.toList())
                        }
                }
        }
    }

    /**
     * Builds one tab view and one pager page per tab type from the use case, in the same order, so
     * a tab's index is its page index; a tab type other than SALE or RENT throws.
     */
    fun setupPagerAndTabs(
        fragment: BaseFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout,
        action: () -> Unit,
    ) {
        viewModelScope.launch {
            getListingTabsUseCase.getListingTabs(listingTabsContext)
                .onEachIndexed { index, tabType ->
                    tabsContainer.addView(
                        TabListing(tabsContainer.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                // The first tab sits flush at the start and every later tab gets a
                                // dp24 start margin.
                                if (index == 0) marginStart = 0 else marginStart = dp24
                            }
                            // Only the first tab starts selected, matching the pager's initial
                            // page 0.
                            isSelected = index == 0
                            setOnClickListener { pager.currentItem = index }
                            this.tabType = tabType
                            when (tabType) {
                                ListingTabType.SALE -> title.setText(R.string.sell)
                                ListingTabType.RENT -> title.setText(R.string.rent)
                                else -> error("$tabType unsupported as listing tab type inside $listingTabsContext context")
                            }
                        }
                    )
                }
                .map { tabType ->
                    {
                        // Pages are given as factory lambdas, so the adapter creates each fragment
                        // only when it asks for it.
                        when (tabType) {
                            ListingTabType.SALE -> MapOsmPageSaleFragment()
                            ListingTabType.RENT -> MapOsmPageRentFragment()
                            else -> error("$tabType unsupported as listing tab type inside $listingTabsContext context")
                        }
                    }
                }
                .also { pages -> pager.adapter = TabsPagerAdapter(fragment, pages) }
                .also {
                    // One listener instance is shared by registration and unregistration, so the
                    // one added when the fragment is created is the one removed when it is
                    // destroyed.
                    val listener = TabsPageSelectedListener(tabsContainer)
                    LifecycleEventDispatcher(
                        fragment,
                        onCreate = { pager.registerOnPageChangeCallback(listener) },
                        onDestroy = { pager.unregisterOnPageChangeCallback(listener) },
                    )
                }
            // Runs only after the tabs, adapter and listener are in place.
            action()
        }
    }

    /**
     * With ID display on, OSM id 123 and text "Main St" give "[123] Main St"; with it off, the
     * text is returned unchanged.
     */
    private fun osmTextWithOptionalId(text: String) = buildString {
        if (isIdVisibleEnabled) {
            append("[${_osmId}]")
            append(" ")
        }
        append(text)
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        // Failures thrown by the toggle go to the exception handler, and then handleSuccessState
        // is skipped.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId = apartment.id,
                onApartmentAdded = FavoriteToggleCallback(
                    apartment = apartment,
                    viewModel = this@MapOsmViewModel,
                ),
                onApartmentRemoved = FavoriteToggleFallback(
                    viewModel = this@MapOsmViewModel,
                    apartment = apartment,
                )
            )
            favoriteToggle.handleSuccessState()
        }
    }

    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> =
        favoriteApartmentsUseCase.getFavoriteApartmentState(apartmentId)

    /**
     * One-shot check, unlike getFavoriteState, which returns a flow.
     */
    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean = userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    /**
     * Same format as the OSM text, but uses the given apartment's id.
     */
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId) = buildString {
        if (isIdVisibleEnabled) {
            append("[${apartmentId.id}]")
            append(" ")
        }
        append(text)
    }

    fun openRealtyDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    /**
     * Performs the same forward navigation as openRealtyDetails.
     */
    fun openRentDetails(apartment: Apartment) {
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * Member extension: converts the actions into router commands and runs them together in one
     * call.
     */
    internal fun List<UserTriggeredAction>.handleTriggeredActions() {
        val commands = toRouterCommands()
        mainRouter.runCommands(*commands)
    }

    @Throws(AppError::class)
    private suspend fun getApartments(): List<Apartment> {
        // The sale filter is read on each call, so a changed filter applies to the next page as
        // well.
        val filter = filterRepository.getSaleFilter()
        // The offset is read when the call is made, so callers must raise it after each page
        // before asking for the next.
        return if (_houseId != null) {
            apartmentRepository.getHouseApartments(
                houseId = _houseId,
                filter = filter,
                limit = 10,
                offset = offsetSale,
            )
        } else {
            apartmentRepository.getOSMHouseApartments(
                osmHouseId = _osmId,
                filter = filter,
                limit = 10,
                offset = offsetSale,
            )
        }
    }

    @Throws(AppError::class)
    private suspend fun getRentRealties(): List<RealtyApartment> {
        // Rent mirrors the sale request, with the rent filter and its own offset.
        val filter = filterRepository.getRentFilter()
        return if (_houseId != null) {
            apartmentRepository.getHouseRentRealties(
                houseId = _houseId,
                filter = filter,
                limit = 10,
                offset = offsetRent,
            )
        } else {
            apartmentRepository.getOSMHouseRentRealties(
                osmHouseId = _osmId,
                filter = filter,
                limit = 10,
                offset = offsetRent,
            )
        }
    }

    fun restoreGeoObjectCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    /**
     * The pull-up router is told that the pull-up closed before the main router exits.
     */
    override fun exit() {
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    /**
     * Argument keys under which the screen's address, OSM id and house id are read from the
     * SavedStateHandle.
     */
    companion object {
        const val ADDRESS_KEY = "osm_address_key"
        const val OSM_ID_KEY = "osm_id_key"
        const val HOUSE_ID_KEY = "house_id_key"
    }
}
