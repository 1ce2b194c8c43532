/*
 * Handles app startup and incoming links. On launch it migrates storage, starts launch-state
 * setup, remote config, push token upload and app-open tracking, then picks a root screen (update
 * required, onboarding or main) through the global router. Links come either as an intent extra
 * resolved internally or as a Firebase dynamic link. Both are resolved on the IO scope and passed
 * to one dispatcher. That dispatcher may switch the stored country, then sends menu, back and
 * forward commands to the main router.
 */
package kz.fenvivik.flatfy.ui

import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyFetcher
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter

class Launcher @Inject constructor(
    private val globalRouter: Router,
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
    private val appLaunchService: AppLaunchService,
    private val userActivityService: UserActivityService,
    private val currencyFetcher: CurrencyFetcher,
    private val deepLinkResolver: DeepLinkResolver
) {

    /**
     * Scope on the IO dispatcher that all background work here is launched into, including link
     * resolution and the dispatch that follows it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Passed to most launches so a thrown exception is logged as a warning instead of reaching the
     * default uncaught handler.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        logWarn(exception.toString())
    }

    /**
     * Storage migration runs synchronously before the background launch-state job starts. The
     * update-block check comes before everything else, so when an update is required no currency
     * fetch, link handling or other root screen happens.
     */
    fun handleAppLaunch(activity: MainActivity, intent: Intent?, savedInstanceState: Bundle?) {
        appLaunchService.migrateUserStorage()
        ioScope.launch(handler) {
            appLaunchService.initializeLaunchAppState(emptyList())
        }
        appLaunchService.initializeRemoteConfig()
        // The token arrives asynchronously. The debug line is logged as soon as the upload
        // coroutine is started, not after the upload finishes.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                ioScope.launch(handler) {
                    appLaunchService.updateDeviceToken(token)
                }
                logDebug("Updated token on launch")
            }
            .addOnFailureListener { e ->
                logError(e.toString())
            }
        userActivityService.trackUserActivity(UserActivity.AppOpen)
        if (appLaunchService.shouldBlockAppBeforeUpdate) {
            openUpdateRequiredScreen()
        } else {
            currencyFetcher.fetchCurrencySettingsForCountry()
            // A recreated activity gets back the same intent, so handling it only on a fresh start
            // keeps a link from being handled twice.
            if (savedInstanceState == null) handleIntent(activity, intent)
            // A restored activity keeps its own navigation stack
            if (savedInstanceState != null) return
            if (appLaunchService.shouldOpenOnBoarding) openOnBoarding()
            else openMain()
        }
    }

    /**
     * Both link sources are tried separately for each intent, so an intent carrying both kinds of
     * link can lead to two navigations. A null intent does nothing.
     */
    fun handleIntent(activity: MainActivity, intent: Intent?) {
        intent ?: return
        handleInternalDeepLink(intent)
        handleFirebaseDeepLink(activity, intent)
    }

    private fun handleInternalDeepLink(intent: Intent) {
        // No extra under this key means no internal link, and nothing is launched.
        intent.getStringExtra("deep_link_extras")?.let { data ->
            ioScope.launch(handler) {
                val deepLink = deepLinkResolver.resolveInternal(data)
                handleDeepLink(deepLink)
            }
        }
    }

    private fun handleFirebaseDeepLink(activity: MainActivity, intent: Intent) {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                val deepLink = pendingDynamicLinkData?.link?.toString()
                // Firebase may return null data or a null link when the intent holds no dynamic
                // link. Both cases, and a blank string, are ignored.
                if (deepLink.isNullOrBlank()) return@addOnSuccessListener
                ioScope.launch(handler) {
                    val link = deepLinkResolver.resolve(deepLink)
                    handleDeepLink(link)
                }
            }
            .addOnFailureListener(activity) { e ->
                logWarn("getDynamicLink:onFailure $e")
                // Besides the warning, the failure is recorded in Crashlytics as a non-fatal
                // exception.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
    }

    /**
     * Each guard silently drops the link with no navigation: no resolved link, no current country
     * yet, or a link without a country.
     */
    private fun handleDeepLink(deepLink: DeepLink?) {
        deepLink ?: return
        val currentCountry = geoRepository.country.value
        currentCountry ?: return
        val destinationCountry = deepLink.context.country
        destinationCountry ?: return

        // The country switch is started in the background and not awaited, so the navigation below
        // runs at once. For example, with current country A and a link for country B,
        // setCountry(B, B.defaultLocale) runs while the screens open.
        if (destinationCountry != currentCountry) {
            ioScope.launch {
                geoRepository.setCountry(destinationCountry, destinationCountry.defaultLocale)
            }
        }

        when (val navigation = deepLink.navigation) {
            is DeepLinkNavigation.Apartment -> {
                // Selects the sale listing tab first, so the details screen is pushed on top of
                // it.
                mainRouter.runCommands(
                    MainMenuCommand.Listing(ListingTabType.SALE),
                    Forward(Screens.Apartment.details(navigation.id))
                )
            }
            is DeepLinkNavigation.Building -> {
                mainRouter.runCommands(
                    MainMenuCommand.Listing(ListingTabType.PROJECTS),
                    Forward(Screens.Building.details(navigation.id))
                )
            }
            is DeepLinkNavigation.Favorites -> {
                mainRouter.openMainMenuItem(
                    MainMenuCommand.Favorites(ListingTabType.fromDeepLink(navigation.tab))
                )
            }
            is DeepLinkNavigation.List -> {
                mainRouter.openMainMenuItem(
                    MainMenuCommand.Listing(ListingTabType.fromDeepLink(navigation.tab))
                )
                // A filter is applied only when the link carries one, and the offer type is always
                // set to SALE before it, whatever tab was opened.
                navigation.appliedFilter?.let {
                    filterRepository.applyObjectOfferType(ObjectOfferType.SALE)
                    filterRepository.applyCurrentFilter(it)
                }
            }
            is DeepLinkNavigation.Map -> {
                mainRouter.openMainMenuItem(MainMenuCommand.Map(navigation.cameraAction))
            }
            is DeepLinkNavigation.Root -> {
                openMain()
            }
            is DeepLinkNavigation.FilterNavigation -> {
                // BackTo(null) goes back to the root screen of the chain. Then the listing opens
                // on its default tab and the filter screen is pushed on top.
                mainRouter.runCommands(
                    BackTo(null),
                    MainMenuCommand.Listing(),
                    Forward(Screens.Filter.main)
                )
            }
        }
    }

    fun sessionEnd() {
        // Any exception from tracking is swallowed, so ending a session never throws to the
        // caller.
        try {
            userActivityService.trackUserActivity(UserActivity.SessionEnd)
        } catch (e: Exception) {}
    }

    /**
     * newRootScreen replaces the whole back stack, so the user cannot go back past this screen.
     */
    private fun openUpdateRequiredScreen() {
        globalRouter.newRootScreen(Screens.Update.required)
    }

    private fun openOnBoarding() {
        globalRouter.newRootScreen(Screens.OnBoard.content)
    }

    private fun openMain() {
        globalRouter.newRootScreen(Screens.main)
    }
}
