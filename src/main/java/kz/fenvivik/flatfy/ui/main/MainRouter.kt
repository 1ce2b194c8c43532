/*
 * Router for the main screen that tracks the selected tab, throttles command batches, and offers
 * shortcut methods for the custom commands that MainNavigator handles.
 */
package kz.fenvivik.flatfy.ui.main

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

class MainRouter : Router() {

    private val scope = CoroutineScope(Dispatchers.Default)
    private var pendingRouterExecutionJob: Job? = null

    var currentTabId: Int = R.id.bottomNavMenuMap

    /**
     * These marker objects carry no data and are matched by type in MainNavigator.applyCommand.
     */
    object HideSortPopup : Command
    object MinimizeMapPullUp : Command
    object HideMapPullUp : Command
    object HideCurrentPullUp : Command

    /**
     * Batches issued while an earlier one is pending are dropped, not queued. The guard clears 500
     * ms after the batch is handed to executeCommands on a Dispatchers.Default coroutine, so a
     * second call within that window does nothing.
     */
    fun runCommands(vararg commands: Command) {
        // Prevent multiple subsequent commands while previous job has not yet been completed
        if (pendingRouterExecutionJob != null) return
        pendingRouterExecutionJob = scope.launch {
            executeCommands(*commands)
            delay(500)
            pendingRouterExecutionJob = null
        }
    }

    fun hideSortPopup() {
        executeCommands(HideSortPopup)
    }

    fun hideCurrentPullUp() {
        executeCommands(HideCurrentPullUp)
    }

    fun hideMapPullUp() {
        executeCommands(HideMapPullUp)
    }

    fun openMainMenuItem(mainMenuItem: MainMenuCommand) {
        executeCommands(mainMenuItem)
    }
}
