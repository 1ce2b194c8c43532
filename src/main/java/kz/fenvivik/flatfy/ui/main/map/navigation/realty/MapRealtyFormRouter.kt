/*
 * Reports a published realty form to the map by packing its ids and coordinates into a
 * HandleRealtyPublished command, which MapRealtyFormNavigator applies.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation.realty

import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Command
import ua.obnodex.turfkmp.core.LngLatDefinable

class MapRealtyFormRouter : BaseRouter() {

    /**
     * buildingId and coordinates may be null and are passed through without checks.
     */
    fun handleRealtyPublished(realtyId: Int, buildingId: Int?, coordinates: LngLatDefinable?) {
        executeCommands(HandleRealtyPublished(realtyId, buildingId, coordinates))
    }

    // commands
    class HandleRealtyPublished(
        val realtyId: Int,
        val buildingId: Int?,
        val coordinates: LngLatDefinable?
    ) : Command
}
