/*
 * Loads a paged list of apartments for the current building filter and sort type and handles user
 * actions on that list. The init block collects the sort type and filter flows and restarts the
 * first page on each change. loadInitApartments resets the paging state and emits the first page
 * on apartmentsInit, while loadMoreApartments appends later pages and emits the whole accumulated
 * list on apartmentsMore. Both share offset and _loadedApartments, and a reload cancels any
 * running page load. Clicks open the apartment screen, favorite toggles go through the use case,
 * and an unauthorized favorite error opens an auth screen.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.FlatsListAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.usecase.FavoriteApartmentsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.SortTypeHolder
import javax.inject.Inject

class ApartmentsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val buildingRepository: BuildingRepository,
    private val preferences: JalvomexPreferences,
    private val sortTypeHolder: SortTypeHolder,
    val favoriteUseCase: FavoriteApartmentsUseCase,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val flatsListAnalytics: FlatsListAnalytics,
    jalvomexPreferences: JalvomexPreferences
) : BaseViewModel() {

    private var isLoading = false
    /**
     * Counts apartments received since the last reload and is used as the offset of the next page
     * request; zero means no first page has arrived yet. For example, after pages of 10 and 7
     * items it is 17.
     */
    private var offset = 0
    private var loadInitJob: Job? = null
    private var loadMoreJob: Job? = null

    val isIdVisibleEnabled = jalvomexPreferences.isIdVisible()

    /**
     * With replay = 1, a collector that subscribes after the emission still receives the latest
     * first page.
     */
    private val _apartmentsInit = MutableSharedFlow<List<Apartment>>(
        replay = 1
    )

    val apartmentsInit = _apartmentsInit.asSharedFlow()

    /**
     * Carries the full accumulated list rather than only the new page; its replay cache is cleared
     * on each reload so a new subscriber does not get pages from a previous filter or sort.
     */
    private val _apartmentsMore = MutableSharedFlow<List<Apartment>>(
        replay = 1
    )

    val apartmentsMore = _apartmentsMore.asSharedFlow()

    /**
     * Holds every apartment loaded since the last reload, in page order, and is reassigned to a
     * new list at the start of each reload.
     */
    private var _loadedApartments: MutableList<Apartment> = mutableListOf()

    /**
     * Both the sort type and the filter are collected, and each delivers its current value at
     * subscription, so two initial reloads start and the second cancels the first.
     */
    init {
        // Reload the list whenever the sort type or the filter changes
        viewModelScope.launch {
            launch {
                sortTypeHolder.apartmentSortType.collect {
                    loadInitApartments()
                }
            }

            launch {
                buildingRepository.filter.collect {
                    loadInitApartments()
                }
            }
        }
    }

    private fun loadInitApartments() {
        // Cancelling both jobs keeps a page fetched for the old filter or sort from being appended
        // after the reset below.
        loadMoreJob?.cancel()
        loadInitJob?.cancel()
        isLoading = false
        loadInitJob = viewModelScope.launch(getHandler()) {
            // A reload that arrives while another is running cancels it, so a sort or filter
            // change made mid-load always triggers a request for the latest values.
            if (isLoading) return@launch

            isLoading = true

            _loadedApartments = mutableListOf()
            offset = 0
            _apartmentsMore.resetReplayCache()

            // When the fake-data preference is set, the page is LIMIT_TO_LOAD random picks from
            // the mock list, so duplicates can appear and paging never runs out of items.
            val apartments = if (preferences.isFakeApartmentsEnabled()) {
                List(LIMIT_TO_LOAD) {
                    ApartmentMock.apartments.random()
                }
            } else {
                apartmentRepository.getApartments(
                    filter = buildingRepository.filter.value,
                    limit = LIMIT_TO_LOAD,
                    offset = offset,
                    sortType = sortTypeHolder.apartmentSortType.value
                )
            }

            _loadedApartments.addAll(apartments)
            // The offset advances by the actual page size, so a short page of 4 after a page of 10
            // makes the next request start at 14.
            offset += apartments.size

            _apartmentsInit.emit(apartments)
            // isLoading is also reset before each new reload, so a request that throws does not
            // block later reloads.
            isLoading = false
        }
    }

    fun loadMoreApartments() {
        // Returns early when no first page has arrived (offset 0, which includes an empty first
        // page) or when a page load is still running, so repeated scroll events cannot send
        // overlapping requests for the same offset.
        if (offset == 0 || loadMoreJob?.isActive == true) return

        loadMoreJob = viewModelScope.launch(getHandler()) {
            val apartments = if (preferences.isFakeApartmentsEnabled()) {
                List(LIMIT_TO_LOAD) {
                    ApartmentMock.apartments.random()
                }
            } else {
                apartmentRepository.getApartments(
                    filter = buildingRepository.filter.value,
                    limit = LIMIT_TO_LOAD,
                    offset = offset,
                    sortType = sortTypeHolder.apartmentSortType.value
                )
            }

            _loadedApartments.addAll(apartments)
            offset += apartments.size

            // An empty page marks the end of the list, so nothing is emitted; offset stays the
            // same, so a later call asks for the same offset again.
            if (apartments.isNotEmpty()) {
                _apartmentsMore.emit(_loadedApartments.toList())
            }
        }
    }

    fun handleApartmentClicked(apartment: Apartment) {
        mainRouter.runCommands(
            Forward(
                Screens.apartment(
                    id = apartment.id,
                    apartment = apartment
                )
            )
        )

        flatsListAnalytics.sendOpenDetailsEvent(apartment.type.toAnalytics())
    }

    fun toggleFavoriteForApartment(apartment: Apartment) {
        viewModelScope.launch(getHandler()) {
            // The use case decides whether the apartment is added or removed; when an add reports
            // showFeedback, the feedback form opens before the add event is sent.
            favoriteUseCase.toggleApartmentFavoriteState(
                apartmentId = apartment.id,
                onApartmentAdded = { showFeedback ->
                    if (showFeedback) openFeedbackForm()
                    favoritesAnalytics.sendAddFlatViaListEvent(apartment.type.toAnalytics())
                },
                onApartmentRemoved = { favoritesAnalytics.sendFlatRemoveEvent(apartment.type.toAnalytics()) }
            )
        }
    }

    /**
     * Only the unauthorized-favorite error is handled here; this override ignores any other error
     * that reaches it.
     */
    override fun doOnError(throwable: Throwable) {
        when (throwable) {
            is UnauthorizedAddApartmentToFavoritesException -> openFavoritesAuthScreen()
        }
    }

    private fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)))
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    override fun sendViewEvent() {

        flatsListAnalytics.sendViewEvent()

    }

    companion object {
        /**
         * Page size for the first and later pages, and the number of mock apartments in each fake
         * page.
         */
        private const val LIMIT_TO_LOAD = 10
    }
}
