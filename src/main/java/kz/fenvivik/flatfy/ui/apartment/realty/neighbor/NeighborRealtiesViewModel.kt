/*
 * Loads neighbouring apartment listings for a realty screen in pages and exposes them to the UI.
 * The apartment, offer type and optional building and house ids come from the saved state.
 * initRealties fetches the first page and puts the user's own matching realties from the
 * repository ahead of it; loadMoreRealties then appends later pages and publishes them through
 * realtiesMore. Both share offset and the accumulated list, so initRealties must be collected
 * before paging can start.
 */
package kz.fenvivik.flatfy.ui.apartment.realty.neighbor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.apartment.usecase.GetRealtyApartmentDetailsDataUseCase
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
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
import kz.fenvivik.flatfy.ui.common.extensions.toSecondaryMarketApartment
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

@HiltViewModel
class NeighborRealtiesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val secondaryMarketDetailsUseCase: GetRealtyApartmentDetailsDataUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val APARTMENT_ID_KEY = "apartment_id"
        const val OFFER_TYPE_KEY = "offer_type"
        const val APARTMENT_BUILDING_ID_KEY = "apartment_building_id"
        const val APARTMENT_HOUSE_ID_KEY = "apartment_house_id"
        const val APARTMENT_OSM_ID_KEY = "apartment_osm_id"
    }

    private var offset: Int = 0
    private var loadMoreJob: Job? = null
    /**
     * checkNotNull throws IllegalStateException during construction when either required argument
     * is missing, while the three ids below may be absent and stay null.
     */
    private val apartmentId = checkNotNull(savedStateHandle.get<ApartmentId>(APARTMENT_ID_KEY)) {
        "ApartmentId is null"
    }
    private val offerType = checkNotNull(savedStateHandle.get<ObjectOfferType>(OFFER_TYPE_KEY)){
        "ObjectOfferType is null"
    }
    private val buildingId = savedStateHandle.get<Int?>(APARTMENT_BUILDING_ID_KEY)
    private val houseId = savedStateHandle.get<Long?>(APARTMENT_HOUSE_ID_KEY)
    private val osmHouseId = savedStateHandle.get<Long?>(APARTMENT_OSM_ID_KEY)
    /**
     * Computed once, on first access, from the repository's value at that moment, so later changes
     * to the user's realties do not reach this screen. A form is kept when its buildingId equals
     * this screen's buildingId or its houseId equals osmHouseId.
     */
    private val _userRealties: List<RealtyForm> by lazy {
        apartmentRepository.userRealties.value.filter { realtyForm ->
            realtyForm.buildingId == buildingId || realtyForm.houseId == osmHouseId
        }
    }
    /**
     * Read once when the view model is created, so a changed preference applies only to a new
     * screen.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible

    /**
     * Holds every row shown so far, so each realtiesMore emission carries the full list rather
     * than just the newest page.
     */
    private val _loadedRealties = mutableListOf<Apartment>()
    val initRealties: Flow<LoadingDataState<List<Apartment>>> = flow {
        // Each collection restarts paging from scratch, so the offset, cached list and replayed
        // list of earlier pages are reset before the first request.
        offset = 0
        _loadedRealties.clear()
        _realtiesMore.resetReplayCache()
        runCatching {
            secondaryMarketDetailsUseCase.loadNeighborRealties(
                apartmentId.id,
                offerType,
                buildingId,
                houseId,
                osmHouseId,
                offset
            )
        }.onSuccess { data ->
            offset += GetRealtyApartmentDetailsDataUseCase.NEIGHBOUR_REALTIES_COUNT
            val filtered = data.filter { apartment -> keepsApartment(apartment) }
            // The user's realties are converted and placed first, but only on this first page. For
            // example, two matching user realties and ten fetched rows, one of them the opened
            // apartment, give eleven rows.
            val correctData = (_userRealties.map { realtyForm -> realtyForm.toSecondaryMarketApartment() } + filtered)
            _loadedRealties.addAll(correctData)
            emit(LoadingDataState.SUCCESS(correctData))
        }.onFailure { t ->
            logError("Failed to load neighbor realties $t")
            // After a failure offset stays zero, so loadMoreRealties does nothing until the flow
            // is collected again.
            emit(LoadingDataState.FAILURE(t))
        }
    }

    /**
     * A replay of one lets a new collector receive the latest full list at once.
     */
    private val _realtiesMore = MutableSharedFlow<List<Apartment>>(1)
    val realtiesMore: SharedFlow<List<Apartment>> = _realtiesMore.asSharedFlow()

    // Drops the opened apartment and the user's own realties, unless the user has none here.
    private fun keepsApartment(apartment: Apartment): Boolean {
        // With no user realties here, every row passes, including the opened apartment itself.
        return _userRealties.isEmpty() || (apartment.id.id != apartmentId.id && _userRealties.none { it.realtyId == apartment.id.id })
    }

    fun loadMoreRealties() {
        // A zero offset means the first page has not loaded yet, so paging is skipped until
        // initRealties has run.
        if (offset == 0 || loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            runCatching {
                secondaryMarketDetailsUseCase.loadNeighborRealties(
                    apartmentId.id,
                    offerType,
                    buildingId,
                    houseId,
                    osmHouseId,
                    offset
                )
            }.onSuccess { data ->
                offset += GetRealtyApartmentDetailsDataUseCase.NEIGHBOUR_REALTIES_COUNT
                val filtered = data.filter { apartment -> keepsApartment(apartment) }
                _loadedRealties.addAll(filtered)
                // A page that is empty after filtering emits nothing, but offset has still moved
                // on, so the next call asks for the page after it.
                if (filtered.isNotEmpty()){
                    _realtiesMore.emit(_loadedRealties.toList())
                }
            }.onFailure {
                // A failure is only logged and offset is left unchanged, so the next call retries
                // the same page.
                logError("Failed to load more neighbor realties.\n$it")
            }
        }
    }

    fun getIsUserRealtyState(apartmentId: ApartmentId) =
        userRealtiesUseCase.isRealtyUserPublished(apartmentId)

    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId) =
        buildString {
            if (isIdVisibleEnabled) {
                // With the preference on, text "2-room" and id 42 give "[42] 2-room".
                append("[${apartmentId.id}]")
                append(" ")
            }
            append(text)
        }

    fun openRealtyDetails(apartment: Apartment) {
        // Forward pushes the details screen on top of this one, passing both the id and the
        // apartment already loaded.
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
