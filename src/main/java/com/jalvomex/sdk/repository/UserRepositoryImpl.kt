/*
 * Implements the user repository on top of the shared AppState flows, the network API and the
 * country database. The favorites and realty sync steps are mixed in through use-case interfaces,
 * and those interfaces require the override properties. Most actions call the API and write the
 * returned user into appState.user, so every observer of user sees the change. Sign-in sends the
 * local favorites with the credentials, stores the token and user, then syncs. Sign-out clears the
 * user state and the favorite flags. Phone code requests set a retry date from the server's
 * timeout.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.Platform
import com.jalvomex.domain.current
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.lead.TrackPhoneCallData
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserContacts
import com.jalvomex.domain.model.user.UserEdition
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.domain.model.user.UserRequestWithTimeout
import com.jalvomex.domain.model.user.auth.AuthAppleCredentials
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.domain.model.user.auth.AuthFacebookCredentials
import com.jalvomex.domain.model.user.auth.AuthGoogleCredentials
import com.jalvomex.domain.model.user.auth.AuthInternalCredentials
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.fullVersionName
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.ClearFavoritesStateUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.user.usecase.ClearUserStateUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.storage.UserStorage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * coroutineScope is used only for the eager collection behind currency; it is not kept as a field.
 */
internal class UserRepositoryImpl(
    private val appConfig: AppConfig,
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val countryDatabaseService: JalvomexCountryDatabaseService,
    override val appFeaturesService: AppFeaturesService,
    private val userStorage: UserStorage,
    private val userActivityService: UserActivityService,
    coroutineScope: CoroutineScope,
) : UserRepository(),
    SyncFavoriteBuildingsUseCase,
    SyncFavoriteApartmentsUseCase,
    SyncUserRealtiesUseCase,
    ClearUserStateUseCase,
    ClearFavoritesStateUseCase {

    /**
     * Passes appState.user straight through, so the writes to appState.user below reach this
     * flow's subscribers.
     */
    override val user: StateFlow<User?>
        get() = appState.user

    /**
     * A snapshot of the current value, not a flow; each read sees whatever contacts are stored at
     * that moment.
     */
    override val userContacts: UserContacts?
        get() = appState.userContacts.value

    // Without a chosen currency prices are shown in the country's own one.
    override val currency: StateFlow<Currency> = appState.currency
        .map { it ?: defaultCurrency() }
        .stateIn(coroutineScope + Dispatchers.Unconfined, SharingStarted.Eagerly, appState.currency.value ?: defaultCurrency())

    /**
     * Starts at DateUtils.now, so no wait applies until setRetryDate moves it forward.
     */
    private val _phoneVerificationRetryDate = MutableStateFlow(DateUtils.now)
    override val phoneVerificationRetryDate: StateFlow<Date> = _phoneVerificationRetryDate.asStateFlow()

    /**
     * A guest has a null sellerType here, so this is false for guests.
     */
    override val shouldBlockRealtyFormForRealtor: Boolean
        get() = appState.user.value?.sellerType == RealtySellerType.REALTOR

    /**
     * let also runs on null, so a guest or any seller type other than REALTOR and OWNER gives
     * true. For example, null gives true and OWNER gives false.
     */
    override val shouldAskUserRoleBeforeOpenRealtyForm: Boolean
        get() = appState.user.value?.sellerType.let { it != RealtySellerType.REALTOR && it != RealtySellerType.OWNER }

    /**
     * Uses USD when no country is set or the country's configuration gives no primary currency.
     */
    private fun defaultCurrency(): Currency =
        appState.country.value?.configuration?.currencyConfiguration?.primaryCurrency ?: Currency.USD

    /**
     * True once signIn has stored a user in appState.user.
     */
    override fun isAuthorized(): Boolean = appState.user.value != null

    override fun setCurrency(currency: Currency) {
        // Only the raw choice is written; the derived currency flow maps null to the default, so
        // currency itself never holds null.
        appState.currency.value = currency
    }

    override suspend fun requestSignIn(contact: String, contactType: AuthContactType) {
        // The retry date is set before the throw, so the wait still applies even though the call
        // ends in an exception.
        setRetryDate(apiService.requestSignIn(contact, contactType))
        // This is thrown on success as well; callers treat it as the cue to collect the code and
        // call signIn with AuthInternalCredentials.
        throw AuthRequestRequireConfirmationException()
    }

    override suspend fun signIn(credentials: AuthCredentials) {
        // The favorites are read before the request, so the guest's lists reach the server
        // whatever credentials are used.
        val favoriteBuildings = appState.favoriteBuildings.value
        val favoriteApartments = appState.favoriteApartments.value
        // Without a push token an empty string is sent.
        val deviceToken = appState.fcmToken.orEmpty()
        // The when has no else branch, so it must cover every AuthCredentials subtype; a new
        // subtype will not compile until it gets a branch here.
        val response = when (credentials) {
            is AuthInternalCredentials -> apiService.confirmSignIn(
                credentials.contact,
                credentials.contactType,
                credentials.confirmCode,
                favoriteBuildings,
                favoriteApartments,
                deviceToken,
            )
            is AuthGoogleCredentials ->
                apiService.signInWithGoogle(credentials.token, favoriteBuildings, favoriteApartments, deviceToken)
            is AuthAppleCredentials ->
                apiService.signInWithApple(credentials.token, favoriteBuildings, favoriteApartments, deviceToken)
            is AuthFacebookCredentials ->
                apiService.signInWithFacebook(credentials.token, favoriteBuildings, favoriteApartments, deviceToken)
        }
        // The token and user are stored first. If a sync below throws, the user stays signed in
        // while the local lists are not yet replaced.
        appState.authToken.value = response.authKey
        appState.user.value = response.user
        // The server merged the guest's favorites, so its lists replace the local ones.
        syncFavoriteBuildings()
        syncFavoriteApartments()
        // Realties sync last, after both favorite lists.
        syncUserRealties()
    }

    override suspend fun signOut() {
        // User state is cleared first, then the favorite flags in the database, then the in-memory
        // favorites.
        clearUserState()
        // The signed-in user's favorites do not stay with the guest.
        if (appState.country.value != null) {
            // The favorite flags live in the country database, so they are touched only when a
            // country is set.
            countryDatabaseService.clearBuildingsFavoriteState()
            countryDatabaseService.clearApartmentsFavoriteState()
        }
        // Runs whether or not a country is set.
        clearFavoritesState()
    }

    override suspend fun editUser(edition: UserEdition) {
        // The server answers with the edited user, which replaces the current one.
        appState.user.value = apiService.editUser(edition)
    }

    override suspend fun deleteUser() {
        // Sign-out runs only after the server deletes the account; if the deletion throws, the
        // local state is kept.
        apiService.deleteUser()
        signOut()
    }

    override suspend fun requestOtpForPhoneVerification(phoneNumber: String) {
        // The timeout in the server's answer decides when another code may be requested.
        setRetryDate(apiService.verifyUserPhoneNumber(phoneNumber))
    }

    override suspend fun addPhoneNumber(phoneNumber: String, verifyId: Int) {
        // Like the two phone calls below, the server answers with the whole user, which replaces
        // appState.user.
        appState.user.value = apiService.addUserPhone(phoneNumber, verifyId)
    }

    override suspend fun updatePhoneNumber(phoneId: Int, phoneNumber: String, verifyId: Int) {
        appState.user.value = apiService.updateUserPhone(phoneId, phoneNumber, verifyId)
    }

    override suspend fun editPhoneNumber(phoneId: Int, edition: UserPhoneEdition) {
        appState.user.value = apiService.editUserPhone(phoneId, edition)
    }

    override suspend fun sendUserMessage(message: UserMessage) {
        // With the feature off, nothing is sent, but the contacts below are still remembered.
        if (appFeaturesService.shouldSendUserMessage) {
            apiService.sendUserMessage(message)
        }
        // The stored contacts are overridden by the message's; when none are stored yet,
        // message.contacts is stored as is.
        appState.userContacts.value = appState.userContacts.value?.override(message.contacts) ?: message.contacts
    }

    override suspend fun trackPhoneCall(data: TrackPhoneCallData) {
        // With the feature off, the call is skipped without any error.
        if (appFeaturesService.shouldTrackPhoneCall) {
            apiService.trackPhoneCall(data)
        }
    }

    override suspend fun sendUserFeedback(feedback: UserFeedback) {
        apiService.sendUserFeedback(feedback)
    }

    /**
     * Built from the platform and config values alone; nothing is fetched.
     */
    override fun getUserFeedbackMeta(): UserFeedback.Meta =
        UserFeedback.Meta(Platform.current, appConfig.osVersion, appConfig.fullVersionName)

    override fun handleAppFeedbackAnswer(triggerType: UserFeedback.TriggerType) {
        // Only like-triggered feedback is marked as answered; other triggers change nothing.
        if (triggerType == UserFeedback.TriggerType.LIKE) {
            userStorage.appFeedbackLikeTriggerIsAnswered = true
        }
    }

    override fun postponeAppFeedbackOpen(triggerType: UserFeedback.TriggerType) {
        if (triggerType == UserFeedback.TriggerType.LIKE) {
            // Only LIKE triggers record the postpone activity; other triggers record nothing.
            userActivityService.trackUserActivity(UserActivity.AppFeedbackPostpone)
        }
    }

    private fun setRetryDate(request: UserRequestWithTimeout) {
        // Seconds become milliseconds: a 60 s timeout puts the date 60,000 ms after DateUtils.now.
        // The 1000L keeps the product in Long.
        _phoneVerificationRetryDate.value = Date(DateUtils.now.time + request.retryTimeoutSeconds * 1000L)
    }
}
