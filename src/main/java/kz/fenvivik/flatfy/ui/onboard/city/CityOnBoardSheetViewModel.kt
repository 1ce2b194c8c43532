/*
 * Runs an onboarding city picker that loads the main geo objects, filters them by typed text and
 * saves the chosen city as the geo filter before moving to the next step. Each input collects
 * availableCities again, so the repository is queried once per call. Results go to a shared flow
 * that replays one value. The checked state is read from the filter repository and is not stored
 * here.
 */
package kz.fenvivik.flatfy.ui.onboard.city

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class CityOnBoardSheetViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,

    ) : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes late still gets the latest filtered list.
     * Nothing is emitted until handleInput runs.
     */
    private val _filteredCities = MutableSharedFlow<List<GeoObject>>(replay = 1)
    val filteredCities: SharedFlow<List<GeoObject>> = _filteredCities.asSharedFlow()

    /**
     * This is a cold flow, so each collection calls getMainGeoObjects again. On failure the
     * exception is recorded and the flow ends without emitting, which leaves filteredCities
     * unchanged.
     */
    val availableCities: Flow<List<GeoObject>> = flow {
        emit(geoRepository.getMainGeoObjects())
    }.catch {
        FirebaseCrashlytics.getInstance().recordException(it)
    }


    init {
        // The values are copied only if they are non-null at construction, and later changes are
        // not picked up.
        geoRepository.locale.value?.platformLocale?.let { JalvomexApplication.locale = it }
        geoRepository.country.value?.let { JalvomexApplication.country = it.defaultLocale.country }
    }

    private var searchJob: Job? = null

    /**
     * A null or empty query matches every name, since every string contains "". Each call starts a
     * separate coroutine and cancels the one started by the previous call.
     */
    fun handleInput(typedSearch: CharSequence?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(handler) {
            availableCities.map {
                it.filter {
                    it.name.contains(
                        other = typedSearch?.toString() ?: "",
                        ignoreCase = true
                    )
                }
            }.collect {
                _filteredCities.emit(it)
            }
        }
    }

    fun isChecked(geoObject: GeoObject): Boolean {
        // With no geo filter set, the right side is null, so a city matches only if its id is also
        // null.
        return geoObject.id == filterRepository.geoFilter.value?.geoObjectId
    }

    fun handleCityClicked(geoObject: GeoObject) {
        viewModelScope.launch(handler) {
            filterRepository.applyGeoFilter(
                geoFilter = GeoFilter(
                    geoObjectId = geoObject.id
                )
            )
            // This runs only after applyGeoFilter returns. If that call throws, the step is not
            // advanced.
            onBoardRouter.nextStep()
        }
    }

    override fun exit() {
        onBoardRouter.exit()
    }
}
