/*
 * Turns a building search result command into a MapFragment.handleBuildingSearchResult call.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation.search

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import kz.fenvivik.flatfy.ui.main.map.MapFragment

class MapSearchNavigator(
    private val mapFragment: MapFragment
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        if (commands.isNotEmpty()) {
            // Only the first command of a batch is applied. An empty batch is a no-op, and any
            // other command type throws IllegalArgumentException.
            when (val command = commands[0]) {
                is MapSearchRouter.HandleSearchResult -> {
                    mapFragment.handleBuildingSearchResult(command.result)
                }
                else -> throw IllegalArgumentException("MapSearchNavigator command $command not supported")
            }
        }
    }
}
