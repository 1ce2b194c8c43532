/*
 * Backs the city sheet. It loads the main geo objects from the repository and marks a city as
 * checked when its id equals the temporary filter holder's current geo id. It writes the chosen
 * city into that holder and exits through the main router.
 */
package kz.fenvivik.flatfy.ui.filter.city

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.TempFilterHolder
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterCityViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val tempFilterHolder: TempFilterHolder,
    geoRepository: GeoRepository
) : BaseViewModel() {

    /**
     * Cold flow: each collector triggers a fresh repository call and receives exactly one list.
     */
    val availableCities: Flow<List<GeoObject>> = flow {
        emit(geoRepository.getMainGeoObjects())
    }

    fun isChecked(geoObject: GeoObject): Boolean =
        geoObject.id == tempFilterHolder.currentGeoId.value

    fun handleGeoObjectChosen(city: GeoObject) {
        tempFilterHolder.applyGeoObjectFilter(city)
    }

    override fun sendViewEvent() = Unit

    override fun exit() = mainRouter.exit()
}
