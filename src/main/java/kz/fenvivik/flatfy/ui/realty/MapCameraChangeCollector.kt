/*
 * Hands each camera change result from a flow to its own map task, wrapping the Mapbox view in a
 * new MbxAndroidMapView for every emitted value.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.sdk.map.mapbox.MbxAndroidMapView
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.mapbox.maps.MapView
import kotlinx.coroutines.flow.FlowCollector

internal class MapCameraChangeCollector(
    private val mapView: MapView,
) : FlowCollector<RealtyFormMapCameraChangeResult> {

    override suspend fun emit(value: RealtyFormMapCameraChangeResult) {
        value.performMapViewTask(MbxAndroidMapView(mapView))
    }
}
