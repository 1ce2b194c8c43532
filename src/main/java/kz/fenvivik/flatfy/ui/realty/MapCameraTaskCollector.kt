/*
 * Runs each MapCameraTask from a flow against the map, giving the task a view wrapper and an
 * ease-to function to move the camera.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class MapCameraTaskCollector(
    private val mapView: MapView,
    private val mapAnimationOptions: MapAnimationOptions,
    private val isCameraChangedFromTask: Ref.BooleanRef,
) : FlowCollector<MapCameraTask> {

    override suspend fun emit(value: MapCameraTask) {
        value.execute(mbxAndroidMapView, easeTo)
    }

    /**
     * This is a getter, so each access builds a new wrapper around the same MapView.
     */
    private val mbxAndroidMapView get() = MbxAndroidMapView(mapView)

    /**
     * This is also rebuilt on each access. Every instance gets the same flag reference, so task
     * animations set the one flag that MapMoveListener checks.
     */
    private val easeTo
        get() = MapCameraEaseTo(
            mapView,
            mapAnimationOptions,
            isCameraChangedFromTask,
        )
}
