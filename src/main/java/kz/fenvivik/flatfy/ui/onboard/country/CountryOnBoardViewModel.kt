/*
 * Drives the onboarding country picker by exposing the available countries, sending view and
 * selection analytics, and applying the chosen country. Choosing a country other than the current
 * one signs the user out. The country is then stored with its default locale, and the app-wide
 * country code is updated. If the country offers exactly one locale and it differs from the
 * current one, the app locale is switched, onboarding exits and the activity is recreated.
 */
package kz.fenvivik.flatfy.ui.onboard.country

import android.app.Activity
import androidx.lifecycle.viewModelScope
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
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter

@HiltViewModel
class CountryOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val countryPickerAnalytics: CountryPickerAnalytics,
) : BaseViewModel() {

    /**
     * The flow is cold, so each collector reads the repository's list once, at the moment it
     * starts collecting.
     */
    val availableCountriesConfigs: Flow<List<Country>> = flow {
        emit(geoRepository.availableCountries)
    }

    override fun sendViewEvent() {
        countryPickerAnalytics.sendViewEvent()
    }

    fun chooseCountry(country: Country, activity: Activity?) {
        viewModelScope.launch(handler) {
            countryPickerAnalytics.sendSelectEvent(country.name)
            // The comparison runs before setCountry, so only a real change signs the user out, and
            // picking the current country again keeps the session.
            if (geoRepository.country.value != country) userRepository.signOut()
            val locale = country.defaultLocale
            geoRepository.setCountry(country, locale)
            // The stored value is the default locale's country code, not the Country object
            // itself.
            JalvomexApplication.country = locale.country
            // A country with a single locale switches the app language and restarts the screen to apply it
            if (JalvomexApplication.locale != locale.platformLocale && country.configuration.availableLocales.size == 1) {
                JalvomexApplication.locale = locale.platformLocale
                exit()
                // With a null activity, the locale is still stored but nothing is recreated.
                activity?.recreate()
            }
        }
    }

    override fun exit() {
        onBoardRouter.exit()
    }
}
