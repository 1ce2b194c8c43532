/*
 * Runs the location step of onboarding. It asks the onboarding router for the device location,
 * looks up the geo object at that point, applies it as the geo filter and moves to the next step.
 * If there is no point, no geo object or the lookup fails, it switches the exposed state to
 * MANUAL, so the screen can offer city selection through openCityChoose.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.ResultListenerHandler
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.map.extensions.toCoordinates
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class LocationOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
) : BaseViewModel() {

    private var resultListenerHandler: ResultListenerHandler? = null

    /**
     * Starts at RETRIEVE, and every emission in this class sets MANUAL, so nothing here sets it
     * back to RETRIEVE.
     */
    private val _cityPickedState = MutableStateFlow(OnBoardCityPickState.RETRIEVE)
    val cityPickedState: StateFlow<OnBoardCityPickState> = _cityPickedState.asStateFlow()

    /**
     * Errors passed through the base class also fall back to manual picking; tryEmit on a
     * MutableStateFlow always succeeds, so no coroutine is needed.
     */
    override fun doOnError(throwable: Throwable) {
        _cityPickedState.tryEmit(OnBoardCityPickState.MANUAL)
    }

    fun retrieveLocation() {
        // The router calls this callback with the location result, and the returned handler is
        // kept in the field, replacing any earlier one.
        resultListenerHandler = onBoardRouter.requestLocation {
            @Suppress("UNCHECKED_CAST")
            (it as Result<Point?>).onSuccess { point ->
                if (point != null) {
                    // The geo lookup runs in viewModelScope, and runCatching turns a thrown lookup
                    // error into the onFailure branch rather than ending the coroutine.
                    viewModelScope.launch {
                        runCatching { geoRepository.findGeoObject(point.toCoordinates()) }
                            .onSuccess { geoObject ->
                                if (geoObject != null) {
                                    // The filter is applied before advancing, so it is already set
                                    // when the router moves to the following step.
                                    filterRepository.applyGeoFilter(GeoFilter(geoObject.id))
                                    onBoardRouter.nextStep()
                                } else _cityPickedState.emit(OnBoardCityPickState.MANUAL)
                            }
                            .onFailure {
                                logError("Failed to retrieve geoObject from user location: $it")
                                _cityPickedState.emit(OnBoardCityPickState.MANUAL)
                            }
                    }
                } else {
                    // A successful result with a null point leaves nothing to look up; tryEmit is
                    // used because this branch is outside a coroutine.
                    _cityPickedState.tryEmit(OnBoardCityPickState.MANUAL)
                }
            }
        }
    }

    fun nextStep() {
        onBoardRouter.nextStep()
    }

    /**
     * Pushes the city selection screen through the onboarding router with a Forward command.
     */
    fun openCityChoose() {
        onBoardRouter.runCommands(Forward(Screens.OnBoard.city))
    }

    enum class OnBoardCityPickState {
        RETRIEVE, MANUAL
    }

}
