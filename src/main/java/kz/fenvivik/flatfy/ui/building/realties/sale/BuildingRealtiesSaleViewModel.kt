/*
 * Pages a building's sale listings for one screen. realtiesInit loads the first page of ten using
 * the stored sale filter, puts the user's own realties for this building first, and resets the
 * paging state. loadMoreRealties then fetches later pages and republishes the whole accumulated
 * list through realtiesMore. Both paths share offset, _loadedRealties and the realtiesMore replay
 * cache, so loading more does nothing until a first page has returned items. Opening an apartment
 * forwards to its details screen and sends an analytics event chosen by its market type.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.BuildingDetailsAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.filter.realtiesFilter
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
class BuildingRealtiesSaleViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    private val buildingDetailsAnalytics: BuildingDetailsAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    companion object {
        /**
         * Argument key; the constructor fails if the saved state lacks it.
         */
        const val BUILDING_ID_KEY = "building_id"
    }

    /**
     * Counts server items consumed so far. Zero also means no non-empty first page has arrived,
     * which loadMoreRealties treats as nothing to continue.
     */
    private var offset = 0

    /**
     * The running page request, kept so that overlapping calls are ignored rather than fetching
     * the same offset twice.
     */
    private var loadMoreJob: Job? = null

    /**
     * Read once at construction; an absent value throws IllegalArgumentException with the message
     * below.
     */
    private val _buildingId: Int = requireNotNull(savedStateHandle[BUILDING_ID_KEY]) {
        "Cannot open building realties without buildingId"
    }
    /**
     * Backing list for everything realtiesMore publishes; the first page replaces it and later
     * pages append to it.
     */
    private val _loadedRealties = mutableListOf<Apartment>()

    /**
     * Read once, so a later preference change does not affect textWithOptionalApartmentId for this
     * ViewModel.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * Computed on first use and fixed afterwards, so later changes to the repository's
     * userRealties are not reflected.
     */
    private val _userRealties: List<RealtyForm> by lazy {
        apartmentRepository.userRealties.value.filter { realty -> realty.buildingId == _buildingId }
    }

    /**
     * Cold flow: each collection repeats the first-page request and restarts _loadedRealties and
     * offset from it, dropping the replayed list of the pages loaded before. Offset counts every
     * item returned by the server, including filtered-out layouts and user realties, so the next
     * page starts after them; for example, 10 returned with 3 skipped still moves offset to 10.
     */
    val realtiesInit: Flow<LoadingDataState<List<Apartment>>> = flow<LoadingDataState<List<Apartment>>> {
        runCatching {
            // Without a realties filter no request is made and an empty page counts as success,
            // which leaves offset at 0.
            filterRepository.getSaleFilter().realtiesFilter()?.let { filter ->
                apartmentRepository.getBuildingApartments(
                    buildingId = _buildingId,
                    filter = filter,
                    limit = 10,
                    offset = 0
                )
            } ?: emptyList()
        }
            .onSuccess { list ->
                offset = list.size
                // Layouts and the user's own realties are skipped; the latter are prepended below
                val newList = list.filterNot { apartment ->
                    apartment is LayoutApartment || _userRealties.any { it.realtyId == apartment.id.id }
                }
                // Prepended separately and not counted in offset, because they are not server
                // items.
                val userRealties = _userRealties.map { it.toSecondaryMarketApartment() }
                (userRealties + newList).also {
                    _loadedRealties.clear()
                    // Clears the replayed list so a new realtiesMore collector does not get pages
                    // from before this reload.
                    _realtiesMore.resetReplayCache()
                    _loadedRealties.addAll(it)
                }.let {
                    emit(LoadingDataState.SUCCESS(it))
                }
            }
            .onFailure {
                logError("Failed to load init realties for sale for building details.\n$it")
                emit(LoadingDataState.FAILURE(it))
            }
    }

    /**
     * Replays the latest full list to each new collector.
     */
    private val _realtiesMore = MutableSharedFlow<List<Apartment>>(replay = 1)
    val realtiesMore: SharedFlow<List<Apartment>> = _realtiesMore.asSharedFlow()

    fun loadMoreRealties() {
        // Skips the call when no first page has loaded items, or when a page request is still
        // running.
        if (offset == 0 || loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            runCatching {
                filterRepository.getSaleFilter().realtiesFilter()?.let { filter ->
                    apartmentRepository.getBuildingApartments(
                        buildingId = _buildingId,
                        filter = filter,
                        limit = 10,
                        offset = offset
                    )
                } ?: emptyList()
            }
                .onSuccess { list ->
                    offset += list.size
                    // Example: at offset 10, a page of 10 with 2 layouts moves offset to 20 and
                    // appends 8 items.
                    list.filterNot { apartment ->
                        apartment is LayoutApartment || _userRealties.any { it.realtyId == apartment.id.id }
                    }.also {
                        _loadedRealties.addAll(it)
                    }.takeIf { it.isNotEmpty() }?.let {
                        // Emits a copy, so later appends do not change a list a collector already
                        // holds; an all-filtered page emits nothing.
                        _realtiesMore.emit(_loadedRealties.toList())
                    }
                }
                .onFailure {
                    // Failure is only logged; offset is unchanged, so the next call requests the
                    // same page again.
                    logError("Failed to load more realties for building details.\n$it")
                }
        }
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId): Boolean {
        return userRealtiesUseCase.isRealtyUserPublished(apartmentId)
    }

    /**
     * Example: with ID visibility on, id 42 and text "Flat" give "[42] Flat"; with it off, just
     * "Flat".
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
        // Navigation runs first; the event below depends only on the apartment's type.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
        when (apartment.id.type) {
            // Assumes secondary-market apartments are RealtyApartment, for the offerType cast.
            ApartmentType.SECONDARY_MARKET -> {
                buildingDetailsAnalytics.sendOpenRealtyDetailsEvent(
                    realtyId = apartment.id.toAnalyticsApartmentId(),
                    apartmentType = apartment.id.type.toAnalytics(),
                    offerType = (apartment as RealtyApartment).offerType.toAnalytics(),
                )
            }

            ApartmentType.PRIMARY_MARKET -> {
                buildingDetailsAnalytics.sendOpenLayoutDetailsEvent(
                    layoutId = apartment.id.toAnalyticsApartmentId(),
                    apartmentType = apartment.id.type.toAnalytics(),
                )
            }

            ApartmentType.UNIT -> {
                buildingDetailsAnalytics.sendOpenUnitDetailsEvent(
                    unitId = apartment.id.toAnalyticsApartmentId(),
                    apartmentType = apartment.id.type.toAnalytics(),
                )
            }

            else -> Unit
        }
    }

    /**
     * Back navigation goes straight to the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }
}
