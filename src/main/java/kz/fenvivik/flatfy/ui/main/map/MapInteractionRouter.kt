/*
 * Sends map actions from screens to the map as Cicerone commands, not as screen changes. Camera
 * moves are one-way MoveMapCamera commands. The three request methods first register a
 * ResultListener under a fixed key and then run a query command. The map answers through the
 * matching sendResult method with the same companion key, so each listener gets only results of
 * its own kind.
 */
package kz.fenvivik.flatfy.ui.main.map

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingPolygon
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.mapbox.snapshot.MapboxSnapshot

class MapInteractionRouter : Router() {

    /**
     * Callers that pass only a camera get CameraUpdateType.SET; any other type is passed on
     * unchanged inside ToCamera.
     */
    fun setCamera(camera: MapCamera, cameraUpdateType: CameraUpdateType = CameraUpdateType.SET) {
        executeCommands(MoveMapCamera.ToCamera(camera, cameraUpdateType))
    }

    fun moveCameraToBuilding(building: Building) {
        executeCommands(MoveMapCamera.ToBuilding(building))
    }

    fun moveCameraFromBuilding() {
        executeCommands(MoveMapCamera.FromBuilding)
    }

    fun moveCameraToCity(geoObject: GeoObject) {
        executeCommands(MoveMapCamera.ToCity(geoObject))
    }

    fun moveCameraToRegion(regionId: Int) {
        executeCommands(MoveMapCamera.ToRegion(regionId))
    }

    fun moveCameraToDistrict(districtId: Int, districtName: String) {
        executeCommands(MoveMapCamera.ToDistrict(districtId, districtName))
    }

    fun moveCameraToSubway(stationId: Int, stationName: String) {
        executeCommands(MoveMapCamera.ToSubwayStation(stationId, stationName))
    }

    /**
     * The listener is registered before the command runs, so a handler that answers during
     * executeCommands still finds it. The caller can use the returned handler to drop the
     * listener, for example when its screen closes.
     */
    fun requestBuildingPolygonAndCamera(buildingId: Int, resultListener: ResultListener): ResultListenerHandler {
        return setResultListener(BUILDING_DETAILS_MAP, resultListener).also {
            executeCommands(
                GetBuildingPolygonAndCamera(buildingId)
            )
        }
    }

    /**
     * The listener set by requestBuildingPolygonAndCamera receives this BuildingPolygonAndCamera
     * as an untyped value and has to cast it back.
     */
    fun sendResultBuildingPolygonAndCamera(buildingPolygonAndCamera: GetBuildingPolygonAndCamera.BuildingPolygonAndCamera) {
        sendResult(BUILDING_DETAILS_MAP, buildingPolygonAndCamera)
    }

    fun requestMapSnapshot(buildingId: Int, resultListener: ResultListener): ResultListenerHandler {
        return setResultListener(BUILDING_MAP_SNAPSHOT, resultListener).also {
            executeCommands(CreateMapSnapshot(buildingId))
        }
    }

    fun sendResultMapSnapshot(snapShot: MapboxSnapshot) {
        sendResult(BUILDING_MAP_SNAPSHOT, snapShot)
    }

    fun requestMapCamera(resultListener: ResultListener): ResultListenerHandler {
        return setResultListener(MAP_CAMERA_RESULT, resultListener).also {
            executeCommands(
                GetCamera
            )
        }
    }

    /**
     * Both values travel as Pair(mapRect, camera), so the requestMapCamera listener must cast to
     * Pair, reading first as the rect and second as the camera.
     */
    fun sendResultMapCamera(mapRect: MapRect, camera: MapCamera) {
        sendResult(MAP_CAMERA_RESULT, Pair(mapRect, camera))
    }

    /**
     * Sealed, so a handler can match every camera move exhaustively. FromBuilding is a single
     * object because it carries no data.
     */
    sealed class MoveMapCamera: Command {
        class ToCamera(val mapCamera: MapCamera, val cameraUpdateType: CameraUpdateType): MoveMapCamera()
        class ToBuilding(val building: Building): MoveMapCamera()
        object FromBuilding: MoveMapCamera()
        class ToCity(val geoObject: GeoObject): MoveMapCamera()
        class ToRegion(val regionId: Int): MoveMapCamera()
        class ToDistrict(val districtId: Int, val districtName: String): MoveMapCamera()
        class ToSubwayStation(val stationId: Int, val stationName: String): MoveMapCamera()
    }

    class GetBuildingPolygonAndCamera(val buildingId: Int): Command {
        data class BuildingPolygonAndCamera(val polygon: BuildingPolygon, val camera: MapCamera)
    }

    class CreateMapSnapshot(val buildingId: Int): Command

    object GetCamera: Command

    /**
     * The keys must stay distinct; a shared key would send one request kind's results to another's
     * listener.
     */
    companion object {
        const val BUILDING_DETAILS_MAP = "building_details_map"
        const val BUILDING_MAP_SNAPSHOT = "building_snapshot"
        const val MAP_CAMERA_RESULT = "MAP_CAMERA_RESULT"
    }
}
