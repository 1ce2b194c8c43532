/*
 * Drives an apartment listing screen that loads results page by page and handles favorites and
 * opening details from the list. The first-page flow reacts to the sale filter, geo filter, sort
 * type, country and retry trigger, and restarts paging on each change. Later pages go through
 * loadMoreApartments, which appends to the same list and offset and publishes the whole list
 * through apartmentsMore. Favorite toggles go through the favorites use case, with failures routed
 * to an auth screen or the shared toggle's error state. Navigation and analytics events are sent
 * along the way.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.FlatsListAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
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
class ApartmentsListingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val preferences: JalvomexPreferences,
    private val sortTypeHolder: SortTypeHolder,
    private val favoriteUseCase: FavoriteApartmentsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val flatsListAnalytics: FlatsListAnalytics,
    currencyHolder: CurrencyHolder,
    jalvomexPreferences: JalvomexPreferences
) : BaseViewModel() {

    private var offset = 0
    private var loadMoreJob: Job? = null
    val favoriteToggleState = favoriteToggle.state
    /**
     * An unauthorized add goes to the favorites auth screen and any other failure goes to the
     * toggle's error state, so handleSuccessState is never reached for a failed toggle.
     */
    private val addToFavoritesHandler = object : CoroutineExceptionHandler {
        override val key = CoroutineExceptionHandler
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is UnauthorizedAddApartmentToFavoritesException) {
                openFavoritesAuthScreen()
            } else {
                favoriteToggle.handleErrorState()
            }
        }
    }
    val currentCurrency = currencyHolder.currentCurrency

    /**
     * Read once when the view model is created; with slow mode on, each page request waits 3000 ms
     * first, and with it off the delay is 0.
     */
    private val delayTime =
        if (jalvomexPreferences.isSlowModeEnabled) SLOW_MODE_DELAY_TIME else SLOW_MODE_DISABLED

    /**
     * Read once at construction, so changing the preference later does not affect this instance.
     */
    private val isIdVisibleEnabled = jalvomexPreferences.isIdVisible
    /**
     * Shared by the first-page flow and loadMoreApartments; it holds every apartment loaded so far
     * for the current filters.
     */
    private var _loadedApartments: MutableList<Apartment> = mutableListOf()
    /**
     * Any emission of the five combined flows reruns this block, so a filter, sort, country or
     * retry change always reloads from page one.
     */
    val apartmentsInit: Flow<LoadingDataState<List<Apartment>>> = combine(
        filterRepository.saleFilterFlow,
        filterRepository.geoFilter,
        sortTypeHolder.sortType,
        geoRepository.country,
        sortTypeHolder.retryTrigger
    ) { filter, geoFilter, sort, _, _ ->
        loadMoreJob?.cancel()
        // While the first page loads, offset stays 0, so loadMoreApartments ignores calls until
        // that page has arrived.
        offset = 0

        _loadedApartments.clear()
        delay(delayTime)
        try {
            val apartments =
                apartmentRepository.getApartments(filter, geoFilter, APARTMENT_PAGINATION, 0, sort)
            // The first page is always requested at offset 0, and the offset then becomes that
            // page's size, also when a second collection of this flow loaded the same page.
            offset = apartments.size
            // Cleared again just before adding, so the list holds only this page even if another
            // collection of this flow added to it during the delay or request.
            _loadedApartments.clear()
            _loadedApartments.addAll(apartments)
            // An empty first page leaves offset at 0, which also keeps load-more disabled for
            // these filters.
            if (apartments.isEmpty()) {
                LoadingDataState.EMPTY()
            } else {
                LoadingDataState.SUCCESS(apartments)
            }
        } catch (exception: Throwable) {
            // A failure leaves offset at 0 and the list empty, so only a new filter or a retry can
            // load again.
            logError("Failed to load apartments in listing")
            LoadingDataState.FAILURE(exception)
        }
    }

    /**
     * Replay of 1 lets a collector that subscribes late receive the latest accumulated list.
     */
    private val _apartmentsMore = MutableSharedFlow<List<Apartment>>(1)
    val apartmentsMore = _apartmentsMore.asSharedFlow()

    fun loadMoreApartments() {
        // Returns early if no non-empty first page is loaded yet or a page request is still
        // running, so two pages are never requested at the same offset.
        if (offset == 0 || loadMoreJob?.isActive == true) return

        // Both the first page and later pages append to the same list and offset, so a filter
        // change cancels any page still loading before it resets them.
        loadMoreJob = viewModelScope.launch(handler) {
            delay(delayTime)

            // In debug mode, each page is 10 random mock apartments, whatever the filters are, so
            // paging never runs out.
            val apartments = if (preferences.isDebugApartmentsEnabled) {
                List(APARTMENT_PAGINATION) { ApartmentMock.apartments.random() }
            } else {
                // Reads the current filter and sort values directly. For example, after a first
                // page of 10, this asks for 10 items at offset 10.
                apartmentRepository.getApartments(
                    filterRepository.getSaleFilter(),
                    filterRepository.geoFilter.value,
                    APARTMENT_PAGINATION,
                    offset,
                    sortTypeHolder.sortType.value
                )
            }

            // Stops here if a filter change cancelled this job during the request, so old results
            // are not appended to the reset list.
            ensureActive()
            _loadedApartments.addAll(apartments)
            // Continuing the example, a full second page moves the offset from 10 to 20 and the
            // emitted list holds 20 apartments.
            offset += apartments.size
            // Emits a copy, so collectors do not see later appends to the shared list.
            _apartmentsMore.emit(_loadedApartments.toList())
        }
    }

    fun openApartmentDetails(apartment: Apartment) {
        // Navigation happens first; the analytics event below depends only on the apartment's
        // type.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
        when (apartment.id.type) {
            ApartmentType.SECONDARY_MARKET -> {
                // Secondary-market items are cast to RealtyApartment to read their offer type;
                // types other than the three listed send no event.
                flatsListAnalytics.sendOpenRealtyDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics(),
                    (apartment as RealtyApartment).offerType.toAnalytics()
                )
            }

            ApartmentType.PRIMARY_MARKET -> {
                flatsListAnalytics.sendOpenLayoutDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics()
                )
            }

            ApartmentType.UNIT -> {
                flatsListAnalytics.sendOpenUnitDetailsEvent(
                    apartment.id.toAnalyticsApartmentId(),
                    apartment.id.type.toAnalytics()
                )
            }

            else -> Unit
        }
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        // Failures thrown inside this launch, including those from the use case, go to
        // addToFavoritesHandler.
        viewModelScope.launch(addToFavoritesHandler) {
            with(apartment) {
                // Only on an add are the use case's triggered actions run as router commands,
                // before the typed add event is sent; a removal only sends the remove event.
                favoriteUseCase.toggleApartmentFavoriteState(
                    apartmentId = id,
                    onApartmentAdded = { triggeredActions ->
                        handleTriggeredActions(triggeredActions)
                        when (apartment.id.type) {
                            ApartmentType.SECONDARY_MARKET -> {
                                favoritesAnalytics.sendAddRealtyViaListEvent(
                                    apartment.id.toAnalyticsApartmentId(),
                                    apartment.id.type.toAnalytics(),
                                    (apartment as RealtyApartment).offerType.toAnalytics()
                                )
                            }

                            ApartmentType.PRIMARY_MARKET -> {
                                favoritesAnalytics.sendAddLayoutViaListEvent(
                                    apartment.id.toAnalyticsApartmentId(),
                                    apartment.id.type.toAnalytics()
                                )
                            }

                            ApartmentType.UNIT -> {
                                favoritesAnalytics.sendAddUnitViaListEvent(
                                    apartment.id.toAnalyticsApartmentId(),
                                    apartment.id.type.toAnalytics()
                                )
                            }

                            else -> Unit
                        }
                    },
                    onApartmentRemoved = {
                        favoritesAnalytics.sendRemoveEvent(apartment)
                    }
                )

                // Reached only if the toggle call returned without throwing.
                favoriteToggle.handleSuccessState()
            }
        }
    }

    /**
     * Returns the use case's flow for this apartment, for each list item to observe its own
     * favorite state.
     */
    fun getFavoriteState(apartmentId: ApartmentId): Flow<Boolean> {
        return favoriteUseCase.getFavoriteApartmentState(apartmentId)
    }

    fun getIsUserRealty(apartmentId: ApartmentId): Boolean {
        // Answers synchronously from the user realties use case whether the apartment was
        // published by the current user.
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    /**
     * With the ID preference on, the ID is put in brackets before the text; for id 42 and text
     * "Flat" the result is "[42] Flat", otherwise just "Flat".
     */
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String =
        buildString {
            if (isIdVisibleEnabled) {
                append("[${apartmentId.id}]")
                append(" ")
            }

            append(text)
        }

    /**
     * The first-page flow also reloads whenever sortTypeHolder.retryTrigger emits.
     */
    fun retryLoading() = sortTypeHolder.retry()

    private fun openFavoritesAuthScreen() = mainRouter.runCommands(Forward(Screens.authFavorites))

    private fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        // Spreads the converted commands so they all reach the router in one runCommands call.
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    override fun sendViewEvent() {
        flatsListAnalytics.sendViewEvent()
    }

    private companion object {
        /**
         * Page size used both for real requests and for the debug mock pages.
         */
        const val APARTMENT_PAGINATION = 10
        const val SLOW_MODE_DELAY_TIME = 3000L
        const val SLOW_MODE_DISABLED = 0L
    }
}
