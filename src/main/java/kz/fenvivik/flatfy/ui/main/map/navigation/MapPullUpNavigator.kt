/*
 * Turns map pull-up commands into calls on MapFragment, with one fragment method for each command
 * type. A command of any other type throws IllegalArgumentException.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import kz.fenvivik.flatfy.ui.main.map.MapFragment

class MapPullUpNavigator(
    private val mapFragment: MapFragment
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        // Every command in the batch is applied in array order. A close followed by an open
        // therefore leaves the fragment in the opened handling.
        commands.forEach { command ->
            when (command) {
                is MapPullUpRouter.RestoreSelectedMapObjectCamera -> mapFragment.restoreMapObjectCamera()
                is MapPullUpRouter.HandleMapPullUpClosed -> mapFragment.handleMapPullUpClosed()
                is MapPullUpRouter.HandleMapPullUpOpened -> mapFragment.handleMapPullUpOpened()
                else -> throw IllegalArgumentException("MapApartmentsNavigator command $command not supported")
            }
        }
    }
}
