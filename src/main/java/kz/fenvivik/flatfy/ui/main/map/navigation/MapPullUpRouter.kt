/*
 * Lets callers announce map pull-up events as Cicerone commands. Each method hands one singleton
 * command object to executeCommands, so that a navigator such as MapPullUpNavigator can apply it.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation

import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Command

class MapPullUpRouter : BaseRouter() {

    companion object {
        const val SEARCH_REOPEN_AFTER_MAP_PULLUP_CLOSE = "reopen_search_after_map_pullup"
    }

    fun restoreSelectedMapObjectCamera() {
        executeCommands(RestoreSelectedMapObjectCamera)
    }

    fun handlePullUpClosed() {
        executeCommands(HandleMapPullUpClosed)
    }

    fun handlePullUpOpened() {
        executeCommands(HandleMapPullUpOpened)
    }

    // commands
    object RestoreSelectedMapObjectCamera : Command
    object HandleMapPullUpClosed : Command
    object HandleMapPullUpOpened : Command
}
