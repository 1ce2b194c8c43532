/*
 * Loads the rent listings of one building in pages of 10 and prepends the user's own realties in
 * that building, which are built from their forms and removed from the server pages. Collecting
 * `realtiesInit` loads the first page, sets the shared offset and resets the accumulated list.
 * `loadMoreRealties` then appends later pages and publishes the whole list through `realtiesMore`.
 * Because `loadMoreRealties` does nothing while offset is 0, the first page must be collected
 * before it. Taps on realties navigate to details and send an analytics event chosen by apartment
 * type.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.BuildingDetailsAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toAnalyticsApartmentId
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@HiltViewModel
class BuildingRealtiesRentViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    private val buildingDetailsAnalytics: BuildingDetailsAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once at construction, so a later change to the preference does not affect this view
     * model.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }

    /**
     * Throws IllegalArgumentException when the opening screen put no Int under `BUILDING_ID_KEY`.
     */
    private val _buildingId: Int =
        requireNotNull(savedStateHandle.get<Int>(BUILDING_ID_KEY)) {
            "Cannot open building realties without buildingId"
        }
    /**
     * Everything shown so far: the user's form-built realties first, then the filtered server
     * pages. Every `realtiesMore` emission is a copy of it.
     */
    private val _loadedRealties = mutableListOf<RealtyApartment>()

    /**
     * Counts every item the server returned, including ones filtered out, so the next request
     * skips exactly those.
     */
    private var offset = 0

    private var loadMoreJob: Job? = null

    /**
     * Lazy snapshot of the repository's current value, taken on first access; later changes there
     * are not picked up here.
     */
    private val userRealties: List<RealtyForm> by lazy {
        apartmentRepository.userRealties.value.filter { realtyForm ->
            realtyForm.buildingId == _buildingId
        }
    }

    /**
     * A cold flow: each new collector reloads the first page and restarts the loaded list and
     * offset from it, and drops the replayed list of the pages loaded before.
     */
    val realtiesInit: Flow<LoadingDataState<List<RealtyApartment>>> = flow {
        runCatching {
            val rentFilter = filterRepository.getRentFilter()
            // Requests 10 items from offset 0.
            apartmentRepository.getBuildingRentRealties(_buildingId, rentFilter, 10, 0)
        }.onSuccess { initList ->
            offset = initList.count()

            // With 10 server items, 2 of them matching the user's realty ids, and 3 user forms,
            // the result has 3 + 8 = 11 entries while offset becomes 10.
            val result = initList
                .filter { apartment -> userRealties.none { it.realtyId == apartment.id.id } }
                .let { uiList ->
                    // the user's own realties in this building come first, built from their forms
                    userRealties.map { form ->
                        form.toSecondaryMarketApartment()
                    } + uiList
                }
            // Clearing and resetting the replay before adding keeps a second collection from
            // duplicating entries or replaying pages from the earlier load.
            _loadedRealties.clear()
            _realtiesMore.resetReplayCache()
            _loadedRealties.addAll(result)

            emit(LoadingDataState.SUCCESS(result))
        }.onFailure { error ->
            logError("Failed to load init realties to rent in building details.\n$error")
            // On failure the offset and the accumulated list keep their previous values.
            emit(LoadingDataState.FAILURE(error))
        }
    }

    /**
     * Replay of 1 hands the latest accumulated list to a collector that subscribes after the
     * emission.
     */
    private val _realtiesMore = MutableSharedFlow<List<RealtyApartment>>(replay = 1)
    val realtiesMore: SharedFlow<List<RealtyApartment>> = _realtiesMore.asSharedFlow()

    fun loadMoreRealties() {
        // Offset 0 means the first page has not loaded or came back empty; an active job means a
        // page request is already in flight.
        if (offset == 0 || loadMoreJob?.isActive == true) {
            return
        }

        loadMoreJob = viewModelScope.launch {
            runCatching {
                val rentFilter = filterRepository.getRentFilter()
                apartmentRepository.getBuildingRentRealties(_buildingId, rentFilter, 10, offset)
            }.onSuccess { loadedRealties ->
                offset += loadedRealties.count()

                // The offset above already counts the removed items, so filtering here does not
                // shift paging.
                val uiList = loadedRealties
                    .filter { apartment -> userRealties.none { it.realtyId == apartment.id.id } }
                _loadedRealties.addAll(uiList)

                // An empty or fully filtered page emits nothing; there is no end-of-list flag, so
                // each later call sends another request.
                if (uiList.isNotEmpty()) {
                    _realtiesMore.emit(_loadedRealties.toList())
                }
            }.onFailure { error ->
                logError("Failed to load more realties to rent in building details.\n$error")
            }
        }
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    /**
     * With the preference on, id 42 and "Flat" give "[42] Flat"; with it off the text is returned
     * unchanged.
     */
    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String {
        return buildString {
            if (isIdVisibleEnabled) {
                append("[${apartmentId.id}]")
                append(" ")
            }
            append(text)
        }
    }

    fun openRealtyDetails(apartment: Apartment) {
        // Navigation happens before the analytics event is sent.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))

        with(apartment.id) {
            when (type) {
                // This branch casts to `RealtyApartment` to read the offer type, so a
                // secondary-market apartment passed here must be of that type.
                ApartmentType.SECONDARY_MARKET -> {
                    buildingDetailsAnalytics.sendOpenRealtyDetailsEvent(
                        realtyId = toAnalyticsApartmentId(),
                        apartmentType = type.toAnalytics(),
                        offerType = (apartment as RealtyApartment).offerType.toAnalytics(),
                    )
                }
                ApartmentType.PRIMARY_MARKET -> {
                    buildingDetailsAnalytics.sendOpenLayoutDetailsEvent(
                        layoutId = toAnalyticsApartmentId(),
                        apartmentType = type.toAnalytics(),
                    )
                }
                ApartmentType.UNIT -> {
                    buildingDetailsAnalytics.sendOpenUnitDetailsEvent(
                        unitId = toAnalyticsApartmentId(),
                        apartmentType = type.toAnalytics(),
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Leaves the screen through the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }
}
