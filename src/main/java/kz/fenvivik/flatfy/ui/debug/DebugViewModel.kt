/*
 * Connects the debug screen to stored developer flags and navigation, holding no state of its own.
 * Getters read the current value from preferences or the debug service on each call, and handlers
 * write the new switch state back. The open methods either push a screen onto the main router with
 * a Forward command or build a floating window around the debug service.
 */
package kz.fenvivik.flatfy.ui.debug

import android.content.Context
import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Forward
import com.jalvomex.sdk.service.debug.DebugService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.debug.logs.DebugWindowLogs
import kz.fenvivik.flatfy.ui.debug.time.DebugWindowTimeSlider
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val preferences: JalvomexPreferences,
    private val debugService: DebugService
) : ViewModel() {

    fun isDebugApartmentsEnabled(): Boolean = preferences.isDebugApartmentsEnabled

    fun isIdVisibleEnabled(): Boolean = preferences.isIdVisible

    fun isSlowModeEnabled(): Boolean = preferences.isSlowModeEnabled

    /**
     * Unlike the preference-backed flags, this one lives in the debug service.
     */
    fun isAppFeedbackInteractedAfterTrigger(): Boolean = debugService.appFeedbackLikeTriggerIsAnswered

    fun isMapDevStyleEnabled(): Boolean = debugService.useDevStreetsMapStyle

    // Handlers

    fun handleDebugApartments(isChecked: Boolean) {
        preferences.isDebugApartmentsEnabled = isChecked
    }

    fun handleIdVisible(isChecked: Boolean) {
        preferences.isIdVisible = isChecked
    }

    fun handleSlowMode(isChecked: Boolean) {
        preferences.isSlowModeEnabled = isChecked
    }

    fun handleAppFeedbackInteractedAfterTriggerDisabled(isChecked: Boolean) {
        // Only unchecking has an effect: the answered flag is cleared, while checking is ignored.
        if (isChecked.not()) {
            debugService.clearAppFeedbackLikeTriggerIsAnswered()
        }
    }

    fun handleMapDevStyle(isChecked: Boolean) {
        debugService.useDevStreetsMapStyle = isChecked
    }

    // Open

    fun openDebugSelectSettings() {
        // Forward adds the screen on top of the router's back stack, so going back returns to this
        // screen.
        mainRouter.runCommands(Forward(Screens.Debug.selectSettings))
    }

    fun openDebugUserActivity() {
        mainRouter.runCommands(Forward(Screens.Debug.userActivity))
    }

    fun openDebugScreens() {
        mainRouter.runCommands(Forward(Screens.Debug.screens))
    }

    fun openDebugWindowLogs(context: Context) {
        // A new window is built on every call, and the view model keeps no reference to it.
        DebugWindowLogs(context, debugService).open()
    }

    fun openDebugWindowTime(context: Context) {
        DebugWindowTimeSlider(context, debugService).open()
    }
}
