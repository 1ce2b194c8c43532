/*
 * Drives the language step of onboarding by exposing the current country's locales and applying a
 * picked one. A picked locale is saved on the repository's country and in the application. The
 * step then advances to the location step at once, or recreates the activity when the platform
 * locale changed. A private flag ties chooseLocale to nextStep so that routing happens once per
 * pick.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.country.CountryTexts
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.onboard.OnBoardRouter
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep

@HiltViewModel
class LanguageOnBoardViewModel @Inject constructor(
    private val onBoardRouter: OnBoardRouter,
    val geoRepository: GeoRepository
) : BaseViewModel() {

    /**
     * Set by chooseLocale and cleared by nextStep, so repeated nextStep calls route at most once
     * per pick.
     */
    private var isLanguagePicked: Boolean = false

    /**
     * Yields an empty map when the country or its configuration is null.
     */
    val locales: Flow<Map<Locale, CountryTexts>> = geoRepository.country.map { country ->
        country?.configuration?.availableLocales ?: emptyMap()
    }

    fun chooseLocale(locale: Locale, activity: Activity?) {
        viewModelScope.launch(handler) {
            val currentLocale = JalvomexApplication.locale
            // Applies the chosen locale to every country the repository emits
            viewModelScope.launch(handler) {
                geoRepository.country.collect { country ->
                    country?.let {
                        geoRepository.setCountry(country, locale)
                    } ?: throw IllegalStateException("Trying to set language with null country")
                }
            }
            // If the application already uses the chosen platform locale, the step advances
            // without recreating; otherwise the locale is stored before recreate() and the flag
            // stays set for a later nextStep call.
            when (currentLocale) {
                locale.platformLocale -> {
                    isLanguagePicked = true
                    nextStep()
                }
                else -> {
                    JalvomexApplication.locale = locale.platformLocale
                    isLanguagePicked = true
                    activity?.recreate()
                }
            }
        }
    }

    fun nextStep() {
        if (isLanguagePicked) {
            isLanguagePicked = false
            onBoardRouter.runCommands(OnBoardRouter.OnBoardNextStep(OnBoardStep.LOCATION))
        }
    }
}
