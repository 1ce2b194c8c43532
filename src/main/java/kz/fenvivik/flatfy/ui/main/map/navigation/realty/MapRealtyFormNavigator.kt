/*
 * Passes a realty-published command on to MapFragment, with the realty id and the nullable
 * building id and coordinates unchanged.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation.realty

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import kz.fenvivik.flatfy.ui.main.map.MapFragment

class MapRealtyFormNavigator(
    private val mapFragment: MapFragment
) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        if (commands.isNotEmpty()) {
            // Only the first command of a batch is read and later ones are ignored. An empty batch
            // does nothing, and any other command type throws IllegalArgumentException.
            when (val command = commands[0]) {
                is MapRealtyFormRouter.HandleRealtyPublished -> mapFragment.handleRealtyFormPublished(
                    command.realtyId,
                    command.buildingId,
                    command.coordinates
                )
                else -> throw IllegalArgumentException("MapRealtyFormNavigator command $command not supported")
            }
        }
    }
}
