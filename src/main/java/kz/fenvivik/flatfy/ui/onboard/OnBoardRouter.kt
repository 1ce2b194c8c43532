/*
 * Extends Cicerone's Router with onboarding commands that OnBoardNavigator forwards to
 * OnBoardFragment.
 */
package kz.fenvivik.flatfy.ui.onboard

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router

class OnBoardRouter : Router() {
    companion object {
        const val LOCATION_RESULT_KEY = "location_result"
    }

    fun runCommands(vararg command: Command) = executeCommands(*command)

    fun nextStep() = executeCommands(OnBoardNextStep())

    /**
     * The listener is registered before the command runs so a result sent under
     * LOCATION_RESULT_KEY in response can reach it; the returned handler lets the caller remove
     * the listener.
     */
    fun requestLocation(resultListener: ResultListener): ResultListenerHandler {
        val handler = setResultListener(LOCATION_RESULT_KEY, resultListener)
        executeCommands(OnBoardRequestLocation)
        return handler
    }

    class OnBoardNextStep(val nextStep: OnBoardStep? = null) : Command

    object OnBoardRequestLocation : Command
}
