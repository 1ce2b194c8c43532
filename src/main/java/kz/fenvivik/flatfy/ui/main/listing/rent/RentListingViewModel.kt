/*
 * Drives a paged rent listing: a combined flow of the rent filter, geo filter, sort type, country
 * and a retry trigger reloads the first page whenever any of them emits, and it resets the shared
 * offset and accumulated list each time. loadMoreRealties appends later pages to that same list
 * and offset and publishes the whole list through a replaying shared flow, so it does nothing
 * until a non-empty first page has loaded. Favorite toggling goes through the favorites use case,
 * sends analytics by apartment type, runs follow-up router commands and sends unauthorized
 * failures to an auth screen.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.sendRemoveEvent
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder

@HiltViewModel
class RentListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val preferences: JalvomexPreferences,
    private val sortTypeHolder: SortTypeHolder,
    internal val favoriteUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    internal val favoriteToggle: FavoriteToggle,
    internal val favoritesAnalytics: FavoritesAnalytics,
    currencyHolder: CurrencyHolder,
    jalvomexPreferences : JalvomexPreferences,
) : BaseViewModel() {

    /**
     * Count of apartments loaded so far and the start of the next page request; DEFAULT_OFFSET
     * means nothing is loaded yet.
     */
    private var offset: Int = DEFAULT_OFFSET

    /**
     * Kept so that only one extra page loads at a time and so that a first-page reload can cancel
     * it.
     */
    private var loadMoreJob: Job? = null

    val favoriteToggleState: SharedFlow<FavoriteToggle.State> = favoriteToggle.state

    /**
     * An unauthorized failure opens the favorites auth screen; any other exception from a toggle
     * puts the toggle into its error state.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is UnauthorizedAddApartmentToFavoritesException) {
            openFavoritesAuthScreen()
        } else {
            favoriteToggle.handleErrorState()
        }
    }

    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency

    /**
     * Read once at construction, so a change to slow mode only takes effect in a new view model.
     */
    private val delayTime: Long =
        if (jalvomexPreferences.isSlowModeEnabled) SLOW_DOWN_DELAY_TIME else 0

    private val isIdVisibleEnabled: Boolean = jalvomexPreferences.isIdVisible

    /**
     * Shared by the first-page flow, which replaces its contents, and loadMoreRealties, which
     * appends to it.
     */
    private var _loadedApartments: MutableList<Apartment> = mutableListOf()

    /**
     * combine runs the block only after every source has emitted once, then again on each new
     * value; a retry emission reruns it with unchanged inputs.
     */
    val initRealties: Flow<LoadingDataState<List<Apartment>>> = combine(
        filterRepository.rentFilterFlow,
        filterRepository.geoFilter,
        sortTypeHolder.sortType,
        geoRepository.country,
        sortTypeHolder.retryTrigger
    ) { filter, geoFilter, type, country, trig ->
        loadMoreJob?.cancel()
        // The load-more job was cancelled just above so that a page fetched with the old filter is
        // not appended after this reset, and a zero offset blocks loadMoreRealties until the new
        // first page arrives.
        offset = DEFAULT_OFFSET
        _loadedApartments.clear()
        delay(delayTime)
        // A failed request becomes a FAILURE state instead of ending the flow, so later filter
        // changes or a retry can still reload.
        runCatching {
            apartmentRepository
                .getRentRealties(
                    filter = filter,
                    geoFilter = geoFilter,
                    offset = DEFAULT_OFFSET,
                    limit = LOAD_LIMIT,
                    sortType = type
                )
        }.fold(
            onSuccess = {
                // The list and offset become this page, also when a second collection of this
                // flow loaded the same page.
                _loadedApartments.clear()
                _loadedApartments.addAll(it)
                offset = it.size
                if (it.isEmpty()) {
                    // An empty first page leaves offset at 0, so loadMoreRealties stays a no-op
                    // for this filter.
                    LoadingDataState.EMPTY()
                } else {
                    LoadingDataState.SUCCESS(it)
                }
            },
            onFailure = {
                logError("Failed to load rent listing")
                LoadingDataState.FAILURE(it)
            }
        )
    }

    /**
     * With replay 1, a collector that subscribes late still gets the latest full list.
     */
    private val _moreRealties = MutableSharedFlow<List<Apartment>>(replay = 1)
    val moreRealties = _moreRealties.asSharedFlow()

    fun loadMoreRealties() {
        // nothing has been loaded yet
        if (offset == DEFAULT_OFFSET) return
        // Together with the offset check above, this lets scroll callbacks call the method
        // repeatedly: calls made before a first page or while a page is in flight return at once.
        if (loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch(handler) {
            delay(delayTime)
            // With the debug preference, ten random mock apartments stand in for the request, and
            // offset still grows by ten.
            val loadedApartments = if (preferences.isDebugApartmentsEnabled) {
                List(LOAD_LIMIT) { ApartmentMock.apartments.random() }
            } else {
                // The filter, geo filter and sort type are read at the time of the call, not taken
                // from the values used for the first page.
                apartmentRepository
                    .getRentRealties(
                        filter = filterRepository.getRentFilter(),
                        geoFilter = filterRepository.geoFilter.value,
                        offset = offset,
                        limit = LOAD_LIMIT,
                        sortType = sortTypeHolder.sortType.value
                    )
            }
            // If a reload cancelled this job during the request, it stops here before it touches
            // the shared list or offset.
            ensureActive()
            _loadedApartments.addAll(loadedApartments)
            // For example, after a first page of 10 the offset is 10; a full next page makes it
            // 20, and a short page of 3 makes it 23.
            offset += loadedApartments.size
            // Emits a copy of the whole accumulated list, not only the new page, so later appends
            // don't change what collectors already hold.
            _moreRealties.emit(_loadedApartments.toList())
        }
    }

    /**
     * The details screen gets both the id and the apartment object itself.
     */
    fun openRealtyDetails(apartment: Apartment) {
        val apartmentId = apartment.id
        mainRouter.runCommands(
            Forward(
                Screens.Apartment.details(
                    apartmentId,
                    apartment
                )
            )
        )
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(addToFavoritesHandler) {
            val apartmentId = apartment.id
            favoriteUseCase.toggleApartmentFavoriteState(
                apartmentId = apartmentId,
                onApartmentAdded = {
                    handleTriggeredActions(it)
                    when (apartmentId.type) {
                        // The analytics event depends on the id type; the secondary-market branch
                        // casts to RealtyApartment to read its offer type, and other types send no
                        // add event.
                        ApartmentType.SECONDARY_MARKET -> {
                            favoritesAnalytics.sendAddRealtyViaListEvent(
                                apartmentId.toAnalyticsApartmentId(),
                                apartmentId.type.toAnalytics(),
                                (apartment as RealtyApartment).offerType.toAnalytics()
                            )
                        }
                        ApartmentType.PRIMARY_MARKET -> {
                            favoritesAnalytics.sendAddLayoutViaListEvent(
                                apartmentId.toAnalyticsApartmentId(),
                                apartmentId.type.toAnalytics()
                            )
                        }
                        ApartmentType.UNIT -> {
                            favoritesAnalytics.sendAddUnitViaListEvent(
                                apartmentId.toAnalyticsApartmentId(),
                                apartmentId.type.toAnalytics()
                            )
                        }
                        else -> Unit
                    }
                },
                onApartmentRemoved = {
                    favoritesAnalytics.sendRemoveEvent(apartment)
                }
            )
            // Reached only when the toggle call did not throw; on an exception the handler sets
            // the error state or opens auth instead.
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * A flow per apartment, so each list item can follow its own favorite state.
     */
    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> {
        return favoriteUseCase.getFavoriteApartmentState(apartmentId)
    }

    /**
     * A direct lookup that returns a Boolean at once, not a flow.
     */
    fun getIsUserRealty(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    /**
     * For example, with id display enabled and id 42, "Flat" becomes "[42] Flat"; otherwise the
     * text is returned unchanged.
     */
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String {
        val idPartOfStr = if (isIdVisibleEnabled) {
            "[${apartmentId.id}] "
        } else {
            ""
        }
        return idPartOfStr + text
    }

    /**
     * Goes through the sort holder's retry trigger, which is one of initRealties' sources and so
     * reloads the first page.
     */
    fun retryLoading() = sortTypeHolder.retry()

    internal fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        // Each triggered action becomes a router command, and all of them run in one call.
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    /**
     * LOAD_LIMIT is the page size for every request, and SLOW_DOWN_DELAY_TIME is the 3-second
     * delay used in slow mode.
     */
    companion object {
        private const val DEFAULT_OFFSET = 0
        private const val LOAD_LIMIT = 10
        private const val SLOW_DOWN_DELAY_TIME = 3000L
    }
}
