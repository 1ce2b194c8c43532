/*
 * Backs a city picker: it loads the main geo objects, filters them by the typed search text and
 * publishes the result through a replayed shared flow. It checks the current geo filter in
 * FilterRepository to mark the selected city. Choosing a city writes a new geo filter before
 * sending the city back through MainRouter. Filtering is restarted on each input, so only the
 * latest search feeds the published list.
 */
package kz.fenvivik.flatfy.ui.geo.city

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class CityViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once from the saved state under COUNTRY_KEY; it is null when the caller passed no
     * country, which makes isCountryChanged false.
     */
    private val country: Country? = savedStateHandle.get<Country>(COUNTRY_KEY)
    val isCountryChanged: Boolean = country != null

    /**
     * With replay = 1, a collector that subscribes late, for example a recreated view, gets the
     * last filtered list at once instead of waiting for the next input.
     */
    private val _filteredCities = MutableSharedFlow<List<GeoObject>>(replay = 1)
    val filteredCities: SharedFlow<List<GeoObject>> = _filteredCities.asSharedFlow()

    /**
     * Holds the running filter coroutine so the next handleInput call can cancel it before
     * starting another.
     */
    private var searchJob: Job? = null

    /**
     * Cold flow that reruns the repository request for every collector, so each handleInput call
     * fetches the city list anew; a failed request is logged and emits nothing.
     */
    val availableCities: Flow<List<GeoObject>> = flow {
        runCatching {
            geoRepository.getMainGeoObjects()
        }.onFailure {
            logError("Failed to retrieve GeoObjects $it")
            FirebaseCrashlytics.getInstance().recordException(it)
        }.onSuccess {
            emit(it)
        }
    }

    /**
     * A null search text filters by the empty string, which matches every city. Each call cancels
     * the previous collector before starting another one that emits into the same flow.
     */
    fun handleInput(typedSearch: CharSequence?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(handler) {
            availableCities
                .map { list ->
                    list.filter { it.name.contains(typedSearch?.toString() ?: "", ignoreCase = true) }
                }
                .collect { list ->
                    _filteredCities.emit(list)
                }
        }
    }

    /**
     * Marks a city as selected when its id equals the geoObjectId of the stored geo filter.
     */
    fun isChecked(geoObject: GeoObject): Boolean {
        return filterRepository.geoFilter.value?.geoObjectId == geoObject.id
    }

    /**
     * The filter is applied before the result is sent, so the receiver already sees it; if
     * applying throws, the handler gets the error and no result is sent.
     */
    fun handleGeoObjectSelected(geoObject: GeoObject) {
        viewModelScope.launch(handler) {
            filterRepository.applyGeoFilter(GeoFilter(geoObject.id))
            // The result key comes from the city screen built with the same country, so it matches
            // the key that screen was opened with.
            mainRouter.sendResult(Screens.Geo.city(country).screenKey, geoObject)
        }
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val COUNTRY_KEY = "country_key"
    }

}
