/*
 * Loads the selectable cities and applies the one the user picks. availableCities asks
 * GeoRepository for the main geo objects. handleCityClicked stores the city, logs analytics, and
 * switches the app language and country to the repository's country. It then resets navigation to
 * the main screen and recreates the activity when the locale changed.
 */
package kz.fenvivik.flatfy.ui.locality.city

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.CityPickerAnalytics
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.GeoRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter

class CityViewModel
  @Inject
  constructor(
    private val geoRepository: GeoRepository,
    private val globalRouter: LocalityFlowRouter,
    private val cityPickerAnalytics: CityPickerAnalytics,
  ) : BaseViewModel() {
    // Cold flow: each collector triggers a fresh getMainGeoObjects call, and on failure the
    // exception is recorded and the flow completes with no emission.
    val availableCities: Flow<List<GeoObject>> = flow {
      emit(geoRepository.getMainGeoObjects())
    }.catch {
      FirebaseCrashlytics.getInstance().recordException(it)
    }

    // Read once when the view model is built, so a later change of country is not reflected here.
    val countryTitle: String? = geoRepository.country.value?.title

    fun handleCityClicked(
      city: GeoObject,
      activity: Activity?,
    ) {
      viewModelScope.launch(handler) {
        geoRepository.setCityId(city.id)
        cityPickerAnalytics.sendSelectEvent(city.name)
        // Runs after setCityId, so when no country is set, the error ends the coroutine with the
        // city id already stored.
        val country = geoRepository.country.value ?: error("Country must exist")
        // Captured before setLanguage so the comparison below can tell whether the locale actually
        // changed.
        val prevAppLocale = JalvomexApplication.appLocale
        JalvomexApplication.setLanguage(country.locale.language)
        JalvomexApplication.setCountry(country.domain.name)
        if (prevAppLocale != JalvomexApplication.appLocale) {
          globalRouter.newRootScreen(Screens.main)
          // The locale changed, so the activity is rebuilt to pick it up
          activity?.recreate()
        } else {
          globalRouter.newRootScreen(Screens.main)
        }
      }
    }

    override fun sendViewEvent() {
      cityPickerAnalytics.sendViewEvent()
    }
  }
