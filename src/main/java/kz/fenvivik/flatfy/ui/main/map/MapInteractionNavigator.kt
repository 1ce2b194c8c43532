/*
 * Carries out map commands from MapInteractionRouter on the MapFragment it wraps. Only the last
 * command in each batch is acted on. Its type picks the matching fragment method, and any other
 * command is only logged with logWtf.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.jalvomex.domain.logger.logWtf
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter.CreateMapSnapshot
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter.GetBuildingPolygonAndCamera
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter.GetCamera
import kz.fenvivik.flatfy.ui.main.map.MapInteractionRouter.MoveMapCamera

class MapInteractionNavigator(private val mapFragment: MapFragment) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        // An empty batch has no last command to take.
        if (commands.isEmpty()) return

        // Earlier commands in the same batch are dropped.
        when (val command = commands.last()) {
            is MoveMapCamera.ToCamera -> mapFragment.setNewCamera(
                command.mapCamera,
                command.cameraUpdateType
            )
            is MoveMapCamera.ToBuilding -> mapFragment.processCameraForBuilding(command.building)
            // Matched by equality as a single value rather than by type.
            MoveMapCamera.FromBuilding -> mapFragment.processCameraFromBuilding()
            is MoveMapCamera.ToCity -> mapFragment.processCameraForCity(command.geoObject)
            is MoveMapCamera.ToRegion -> mapFragment.processCameraForRegion(command.regionId)
            is MoveMapCamera.ToDistrict -> mapFragment.processCameraForDistrict(command.districtId, command.districtName)
            is MoveMapCamera.ToSubwayStation -> mapFragment.processCameraForSubway(command.stationId, command.stationName)

            is CreateMapSnapshot -> mapFragment.processMapSnapshot(command.buildingId)
            is GetBuildingPolygonAndCamera -> mapFragment.processBuildingPolygonAndCamera(command.buildingId)
            is GetCamera -> mapFragment.getCamera()
            else -> logWtf("$command")
        }
    }
}
