/*
 * Holds a draft building filter that the filter screens edit before it is committed to the
 * repository. Each criterion (geo id, estate type, rooms, price, ready state, building class)
 * lives in its own state flow. The apply and clear methods change one flow and then schedule a
 * debounced recount. The recount builds a BuildingFilter from all the flows, fetches the matching
 * building count and publishes it together with the new draft. The geo id also drives the geo
 * object lookup and, with the price type, the filter info. applyFilter commits the assembled
 * filter, and resetTempFilterToCurrentFilter reloads the flows from the committed one.
 */
package kz.fenvivik.flatfy.ui.filter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.filter.BuildingClassOption
import com.jalvomex.domain.model.building.filter.BuildingFilter
import com.jalvomex.domain.model.building.filter.ReadyStateOption
import com.jalvomex.domain.model.building.filter.RoomCountOption
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.filter.price.FilterPrice

@Singleton
class TempFilterHolder @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val geoRepository: GeoRepository
) {

    companion object {
        /**
         * Milliseconds a recount waits, so quick successive edits cost only one count request.
         */
        const val DEBOUNCE_FILTER_COUNT = 500L
    }

    /**
     * The pending recount; each new request cancels it, so only the latest selection is counted.
     */
    private var applyFilterJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, the handler logs
     * uncaught failures, and repository calls run on the IO dispatcher.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            CoroutineExceptionHandler { _, e ->
                logWarn("Caught $e")
            } +
            Dispatchers.IO
    )

    /**
     * Read once at construction, which throws if the repository has no city yet; clearGeoObject
     * returns the geo id to this value.
     */
    private val trueCityId = geoRepository.cityId.value ?: throw IllegalStateException("City id is null")

    private val _currentGeoId = MutableStateFlow(trueCityId)
    val currentGeoId = _currentGeoId.asStateFlow()

    /**
     * Starts as the committed filter and afterwards changes only through a finished debounced
     * recount.
     */
    private val _tempFilter = MutableStateFlow(buildingRepository.filter.value)
    val tempFilter = _tempFilter.asStateFlow()

    private val _buildingsCount = MutableStateFlow(0)
    val buildingsCount = _buildingsCount.asStateFlow()

    init {
        // The count flow starts at 0, so the count for the committed filter is fetched once on
        // creation.
        scope.launch {
            val filter = buildingRepository.filter.value
            val buildingsCount = buildingRepository.getBuildingsCount(filter)
            _buildingsCount.emit(buildingsCount.count)
        }
    }

    /**
     * A failed lookup is recorded and skipped, so later geo id changes are still mapped.
     */
    val currentGeoObject = _currentGeoId
        .transform { id ->
            val geoObject = try {
                geoRepository.getGeoObject(id)
            } catch (e: Exception) {
                // Cancellation is rethrown so that collection stops normally instead of being
                // treated as a failed lookup.
                if (e is CancellationException) throw e
                FirebaseCrashlytics.getInstance().recordException(e)
                return@transform
            }
            emit(geoObject)
        }

    /**
     * An empty apartment type list is treated as all types selected; for example, a committed
     * filter with no apartment types starts this flow as ApartmentType.values.
     */
    private val _estateType = MutableStateFlow(tempFilter.value.apartmentType.ifEmpty { ApartmentType.values })
    val estateType = _estateType.asStateFlow()

    private val _roomCount = MutableStateFlow(tempFilter.value.roomCount)
    val roomCount = _roomCount.asStateFlow()

    private val _price = MutableStateFlow(
        FilterPrice(
            tempFilter.value.minPrice,
            tempFilter.value.maxPrice,
            tempFilter.value.priceType
        )
    )
    val price = _price.asStateFlow()

    private val _readyState = MutableStateFlow(tempFilter.value.readyState)
    val readyState = _readyState.asStateFlow()

    private val _buildingClasses = MutableStateFlow(tempFilter.value.buildingClass)
    val buildingClasses = _buildingClasses.asStateFlow()

    private val priceType = price.map { it.type }
    /**
     * Re-queried on each emission of the geo id or the price type; a failing request yields null.
     * With Lazily it starts on the first subscriber and holds null until the first result.
     */
    val filterInfo = combine(_currentGeoId, priceType) { geoId, type ->
        try {
            buildingRepository.getBuildingFilterInfo(geoId, type)
        } catch (t: Throwable) {
            null
        }
    }.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Each clear call cancels the recount scheduled by the previous one, so only one recount
     * survives. That recount uses the new geo id with every other criterion reset.
     */
    fun applyGeoObjectFilter(geoObject: GeoObject) {
        _currentGeoId.tryEmit(geoObject.id)
        clearEstateTypeFilter()
        clearRoomsFilter()
        clearPriceFilter()
        clearReadyStateFilter()
        clearBuildingClassFilter()
    }

    fun clearGeoObject() {
        _currentGeoId.tryEmit(trueCityId)
        applyTempFilterIfNeeded()
    }

    /**
     * The caller's count is shown at once; the debounced recount overwrites it if the selection
     * differs from the draft.
     */
    fun applyEstateTypeFilter(estateOptions: List<ApartmentType>, buildingsCount: Int) {
        _estateType.tryEmit(estateOptions)
        _buildingsCount.tryEmit(buildingsCount)
        applyTempFilterIfNeeded()
    }

    fun clearEstateTypeFilter() {
        _estateType.tryEmit(ApartmentType.values)
        applyTempFilterIfNeeded()
    }

    fun applyRoomsFilter(rooms: List<RoomCountOption>, buildingsCount: Int) {
        _roomCount.tryEmit(rooms)
        _buildingsCount.tryEmit(buildingsCount)
        applyTempFilterIfNeeded()
    }

    fun clearRoomsFilter() {
        _roomCount.tryEmit(emptyList())
        applyTempFilterIfNeeded()
    }

    fun applyPriceFilter(filterPrice: FilterPrice, buildingsCount: Int) {
        _price.tryEmit(filterPrice)
        _buildingsCount.tryEmit(buildingsCount)
        applyTempFilterIfNeeded()
    }

    fun clearPriceFilter() {
        _price.tryEmit(FilterPrice.empty())
        applyTempFilterIfNeeded()
    }

    fun applyReadyStateFilter(readyStateOptions: List<ReadyStateOption>, buildingsCount: Int) {
        _readyState.tryEmit(readyStateOptions)
        _buildingsCount.tryEmit(buildingsCount)
        applyTempFilterIfNeeded()
    }

    fun clearReadyStateFilter() {
        _readyState.tryEmit(emptyList())
        applyTempFilterIfNeeded()
    }

    fun applyBuildingClassesFilter(buildingClasses: List<BuildingClassOption>, buildingsCount: Int) {
        _buildingClasses.tryEmit(buildingClasses)
        _buildingsCount.tryEmit(buildingsCount)
        applyTempFilterIfNeeded()
    }

    fun clearBuildingClassFilter() {
        _buildingClasses.tryEmit(emptyList())
        applyTempFilterIfNeeded()
    }

    /**
     * Rebuilt from the current flow values on every read; the second argument is always null.
     */
    private val currentFilter: BuildingFilter
        get() = BuildingFilter(
            currentGeoId.value,
            null,
            price.value.type,
            price.value.minPrice,
            price.value.maxPrice,
            readyState.value,
            buildingClasses.value,
            roomCount.value,
            estateType.value
        )

    // Debounced: recounts buildings and updates the temp filter only when the selection changed
    private fun applyTempFilterIfNeeded() {
        applyFilterJob?.cancel()
        applyFilterJob = scope.launch {
            val newFilter = currentFilter
            // An unchanged selection needs no recount, and any earlier job was already cancelled
            // on entry.
            if (tempFilter.value != newFilter) {

                // The delay is a cancellation point, so a newer call within 500 ms cancels this
                // job before any request is sent.
                delay(DEBOUNCE_FILTER_COUNT)

                val buildingsCount = buildingRepository.getBuildingsCount(newFilter)
                // The count is published before the draft it belongs to.
                _buildingsCount.emit(buildingsCount.count)
                _tempFilter.emit(newFilter)
            } else {
                applyFilterJob?.cancel()
            }
        }
    }

    fun resetTempFilterToCurrentFilter() {
        scope.launch {
            // The reload starts 200 ms after the call.
            delay(200)
            _currentGeoId.emit(buildingRepository.filter.value.cityId)
            // Unlike the constructor, this does not expand an empty apartment type list to all
            // types.
            _estateType.emit(buildingRepository.filter.value.apartmentType)
            _roomCount.emit(buildingRepository.filter.value.roomCount)
            _price.emit(FilterPrice.default(buildingRepository.filter.value))
            _readyState.emit(buildingRepository.filter.value.readyState)
            _buildingClasses.emit(buildingRepository.filter.value.buildingClass)
            // A recount follows only if the reloaded values differ from the current draft.
            applyTempFilterIfNeeded()
        }
    }

    /**
     * Uses the live flow values rather than tempFilter, so edits still waiting out the debounce
     * are included.
     */
    fun applyFilter() {
        buildingRepository.applyFilter(currentFilter)
    }
}
