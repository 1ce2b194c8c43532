/*
 * Backs the profile screen by passing user, geo, currency, debug and listing state from injected
 * sources through as flows, and by turning screen actions into navigation commands on the main
 * router. Only countryAndLocale is built here, by joining two flows into one pair. Each action
 * either forwards a screen to the router, flips a setting or runs sign-out in a coroutine. The
 * locale screen needs a country to be set already, since the country getter throws otherwise.
 */
package kz.fenvivik.flatfy.ui.main.profile

import android.content.Intent
import android.net.Uri
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.analytics.generated.ProfileAnalytics
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.showSnack
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val prefs: JalvomexPreferences,
    private val profileAnalytics: ProfileAnalytics,
    private val currencyHolder: CurrencyHolder,
    private val appFeaturesService: AppFeaturesService,
    private val credentialManager: CredentialManager,
    private val authAnalytics: AuthAnalytics,
) : BaseViewModel() {

    /**
     * Emits only once both country and locale are non-null: combine yields null while either is
     * missing and filterNotNull drops it, so a later change to either re-emits the new pair.
     */
    val countryAndLocale: Flow<Pair<Country, Locale>> = geoRepository.country.combine(geoRepository.locale) { country, locale ->
        if (country != null && locale != null)
            country to locale
        else
            null
    }.filterNotNull()
    val isDebugEnabled: Flow<Boolean> = prefs.isDebugEnabled.map { it }
    val user: StateFlow<User?> = userRepository.user
    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency
    /**
     * Evaluated once when the view model is built, not observed, so a later change to the
     * available countries is not reflected.
     */
    val isCountryListAvailable = geoRepository.availableCountries.size > 1
    val userRealties: Flow<List<RealtyForm>> = apartmentRepository.userRealties

    /**
     * Read on each access and throws IllegalStateException when no country is set, so callers must
     * run only after a country is chosen.
     */
    private val country get() =
        geoRepository.country.value ?: error("Access main page without country set")

    fun isCurrencyChangeAvailable(): Boolean {
        return appFeaturesService.isCurrencyChangeAvailable()
    }

    fun isRealtyFormAvailable(): Boolean {
        return appFeaturesService.isRealtyFormAvailable()
    }

    fun openCountryChangeScreen() {
        mainRouter.runCommands(Forward(Screens.Geo.country))
    }

    fun openLocaleScreen() {
        mainRouter.runCommands(Forward(Screens.Geo.language(country)))
    }

    /**
     * Steps run in order inside one coroutine: stored credentials are cleared, then the repository
     * signs out, then the logout event is sent. If an earlier step throws, the later ones do not
     * run.
     */
    fun signOut() {
        viewModelScope.launch(handler) {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
            userRepository.signOut()
            authAnalytics.sendLogoutEvent()
        }
    }

    fun toggleCurrency() = currencyHolder.toggleCurrency()

    fun toggleDebugEnabled() {
        // Reads the current value once with first() and writes its negation, so each call flips
        // whatever the flag holds at that moment.
        viewModelScope.launch { prefs.setIsDebugEnabled(!prefs.isDebugEnabled.first()) }
    }

    fun openLogInScreen() = mainRouter.runCommands(Forward(Screens.auth))

    fun openEditProfileScreen() = mainRouter.runCommands(Forward(Screens.profileEdit))

    fun openProfileRealties() = mainRouter.runCommands(Forward(Screens.profileRealties))

    fun openRealtyForm() {
        // When the repository flag is set, the redirect screen opens instead of the form.
        // Otherwise the form opens, tagged with the profile-tab source.
        if (userRepository.shouldBlockRealtyFormForRealtor) {
            openRealtyRedirectToWebScreen()
        } else {
            openRealtyFormScreen()
        }
    }

    private fun openRealtyFormScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.PROFILE_TAB)))
    }

    private fun openRealtyRedirectToWebScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.redirect))
    }

    fun openPublishedRealty(realtyForm: RealtyForm) {
        // A published form is opened as a secondary-market apartment keyed by its realtyId.
        mainRouter.runCommands(Forward(Screens.Apartment.details(ApartmentId(realtyForm.realtyId, ApartmentType.SECONDARY_MARKET))))
    }

    fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.MANUAL)))
    }

    fun openPrivacyPolicy(fragment: ProfileFragment) {
        // Any exception from starting the view intent, such as no app being able to open the URL,
        // is caught and shown as a generic error snackbar. The snackbar is skipped when the
        // fragment has no view.
        try {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.privacy_policy_url))
                )
            )
        } catch (e: Exception) {
            fragment.view?.showSnack(R.string.error_unknown)
        }
    }

    fun openDeleteConfirmation() =
        mainRouter.runCommands(Forward(Screens.profileDelete))

    fun openDebugScreen() = mainRouter.runCommands(Forward(Screens.Debug.main))

    override fun sendViewEvent() = profileAnalytics.sendScreenViewEvent()

    override fun exit() = mainRouter.exit()
}
