/*
 * Sends a BuildingSearchResult to the map as a HandleSearchResult command, which
 * MapSearchNavigator hands to MapFragment.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation.search

import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Command
import com.jalvomex.domain.model.search.BuildingSearchResult

class MapSearchRouter : BaseRouter() {

    fun handleSearchResult(result: BuildingSearchResult) {
        executeCommands(HandleSearchResult(result))
    }

    // commands
    class HandleSearchResult(val result: BuildingSearchResult) : Command
}
