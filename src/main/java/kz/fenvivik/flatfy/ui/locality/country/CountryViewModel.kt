/*
 * Supplies the country picker's list and handles a pick. The optional "domain" argument decides
 * both. Without it, all available countries are listed, and picking a different country signs the
 * user out, clears the city and stores the country before the locality flow advances. With it,
 * only matching countries are listed, and a pick switches the app language and country and makes
 * the main screen the new root. The activity is recreated when the locale actually changed.
 * Analytics receive view and selection events.
 */
package kz.fenvivik.flatfy.ui.locality.country

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.jalvomex.analytics.generated.CountryPickerAnalytics
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.locality.LocalityFlowRouter

@HiltViewModel
class CountryViewModel @Inject constructor(
    private val localityFlowRouter: LocalityFlowRouter,
    private val globalRouter: Router,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val countryPickerAnalytics: CountryPickerAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Read with the key newInstance writes. Null means no filtering and the locality-flow
     * behaviour in chooseCountry.
     */
    val domain: Country.Domain? = savedStateHandle.get<Country.Domain>("domain")


    /**
     * Cold flow that emits one list per collection. For example, with three available countries
     * and a domain matching one of them, a single-item list is emitted.
     */
    val availableCountries: Flow<List<Country>> = flow<List<Country>> {
        var countries = geoRepository.getAvailableCountries()
        domain?.let { domain ->
            countries = countries.filter { country ->
                country.domain == domain
            }
        }

        emit(countries)
    }

    fun chooseCountry(country: Country, activity: Activity?) {
        viewModelScope.launch(handler) {
            countryPickerAnalytics.sendSelectEvent(country.domain.name)

            if (domain == null) {
                // Picking the current country again skips the sign-out and city reset and only
                // advances the flow.
                if (geoRepository.country.value != country) {
                    userRepository.signOut()

                    // The city is cleared before the new country is stored.
                    geoRepository.setCityId(null)
                    geoRepository.setCountry(country)
                    localityFlowRouter.nextStep()
                } else {
                    localityFlowRouter.nextStep()
                }
            } else {
                // Locales are compared before and after the language change to detect whether it
                // had any effect.
                val previousLocale = JalvomexApplication.getAppLocale()
                JalvomexApplication.setLanguage(country.locale.language)
                JalvomexApplication.setCountry(country.domain.name)
                val currentLocale = JalvomexApplication.getAppLocale()

                geoRepository.setCountry(country)

                if (previousLocale != currentLocale) {
                    // Both branches make the main screen the root. Only a changed locale also
                    // recreates the activity, and a null activity skips that step.
                    globalRouter.newRootScreen(Screens.main)
                    activity?.recreate()
                } else {
                    globalRouter.newRootScreen(Screens.main)
                }
            }
        }
    }

    override fun sendViewEvent() {
        countryPickerAnalytics.sendViewEvent()
    }
}
