/*
 * Handles a country pick from the picker. If the pick differs from the country the geo repository
 * holds, it signs the user out. When the country's default locale differs from the app locale and
 * the country lists more than one locale, it stops there so the language screen can decide.
 * Otherwise it stores the country with its default locale, and on a locale change it also sets the
 * app-wide locale, exits and recreates the activity. chooseCountry sets the selection and two
 * flags, and exit later reads them to choose the next screen.
 */
package kz.fenvivik.flatfy.ui.geo.country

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
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class CountryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val countryPickerAnalytics: CountryPickerAnalytics,
) : BaseViewModel() {

    /**
     * Stays null until chooseCountry runs; read only through countrySelected.
     */
    private var _countrySelected: Country? = null
    /**
     * Each chooseCountry call sets this again; exit navigates onward only when it is true.
     */
    private var isCountryChanged: Boolean = false
    /**
     * Only set on a changed country, so a stale value is harmless: exit ignores it unless
     * isCountryChanged is true.
     */
    private var alternativeLocaleAvailable = false
    /**
     * A cold flow: each collector reads availableCountries again and gets a single emission.
     */
    val availableCountriesConfigs: Flow<List<Country>> = flow { emit(geoRepository.availableCountries) }

    fun chooseCountry(country: Country, activity: Activity?) {
        viewModelScope.launch(handler) {
            countryPickerAnalytics.sendSelectEvent(country.name)
            _countrySelected = country

            // Picking the held country again ends here, with no sign-out and no navigation from
            // exit.
            isCountryChanged = geoRepository.country.value != country
            if (!isCountryChanged) return@launch

            userRepository.signOut()
            val platformLocale = country.defaultLocale
            val oldLocale = JalvomexApplication.locale
            // Example: the app locale differs from the country default and the country lists 2
            // locales, so this is true and nothing is stored. With 1 locale it is false and the
            // default is applied directly.
            alternativeLocaleAvailable = (oldLocale != platformLocale.platformLocale && country.configuration.availableLocales.size > 1)
            if (alternativeLocaleAvailable) return@launch

            JalvomexApplication.country = platformLocale.country
            geoRepository.setCountry(country, platformLocale)

            // Here alternativeLocaleAvailable is false, so exit routes to the city screen before
            // the activity is recreated.
            if (oldLocale != platformLocale.platformLocale) {
                JalvomexApplication.locale = platformLocale.platformLocale
                exit()
                activity?.recreate()
            }
        }
    }

    override fun sendViewEvent() {
        countryPickerAnalytics.sendViewEvent()
    }

    override fun exit() {
        mainRouter.exit()
        if (isCountryChanged) {
            // Both forwards read countrySelected, which throws if chooseCountry never ran, but
            // isCountryChanged is only true after it ran. navigateTo, as runCommands drops a
            // forward within 500 ms of the last one (the one that opened this sheet).
            if (alternativeLocaleAvailable) mainRouter.navigateTo(Screens.Geo.language(countrySelected))
            else mainRouter.navigateTo(Screens.Geo.city(countrySelected))
        }
    }

    private val countrySelected: Country
        get() = _countrySelected ?: throw IllegalArgumentException("Country is null")
}
