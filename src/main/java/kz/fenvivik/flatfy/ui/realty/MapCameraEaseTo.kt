/*
 * Animates the Mapbox camera to a MapCamera with fixed animation options. It attaches a new
 * MapCameraAnimationListener on each call, so the shared flag stays true while the animation runs
 * and the optional callback hears its start and end.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import kotlin.jvm.internal.Ref

internal class MapCameraEaseTo(
    private val mapView: MapView,
    private val mapAnimationOptions: MapAnimationOptions,
    private val isCameraChangedFromTask: Ref.BooleanRef,
) : (MapCamera, ((MapCameraTask.AnimationState) -> Unit)?) -> Unit {

    override operator fun invoke(
        value: MapCamera,
        function: ((MapCameraTask.AnimationState) -> Unit)?,
    ) {
        mapView.mapboxMap.easeTo(
            value.toCameraOptions(),
            mapAnimationOptions,
            MapCameraAnimationListener(isCameraChangedFromTask, function),
        )
    }
}
