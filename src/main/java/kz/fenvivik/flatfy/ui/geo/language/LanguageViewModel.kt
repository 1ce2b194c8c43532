/*
 * Keeps the country passed to the language sheet and exposes its locales. Choosing a locale stores
 * the country and locale in the repository. If the platform locale differs, it also switches the
 * app locale, recreates the activity and leaves. Leaving after a country change continues to city
 * selection.
 */
package kz.fenvivik.flatfy.ui.geo.language

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.country.CountryTexts
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val country: Country = requireNotNull(savedStateHandle.get<Country>(COUNTRY_KEY)) {
        "Can't set locale without country"
    }

    /**
     * Identity check: an equal but separate Country instance still counts as a change. Evaluated
     * once, at construction.
     */
    val isCountryChanged = geoRepository.country.value !== country

    val locales: Map<Locale, CountryTexts>
        get() = country.configuration.availableLocales

    fun chooseLocale(locale: Locale, activity: Activity?) {
        viewModelScope.launch(handler) {
            // Read before setCountry so the comparison sees the locale in effect before the
            // choice.
            val currentLocale = JalvomexApplication.locale
            geoRepository.setCountry(country, locale)
            // For the same locale only the repository is updated, with no recreate or exit here.
            if (currentLocale != locale.platformLocale) {
                JalvomexApplication.locale = locale.platformLocale
                activity?.recreate()
                exit()
            }
        }
    }

    override fun exit() {
        mainRouter.exit()
            .also {
                if (isCountryChanged) {
                    // After leaving this sheet, a new country continues to its city selection:
                    // navigateTo, as runCommands drops a forward within 500 ms of the last one.
                    mainRouter.navigateTo(Screens.Geo.city(country))
                }
            }
    }

    companion object {

        const val COUNTRY_KEY = "country_key"
    }
}
