/*
 * Base for camera-change outcomes, each running a suspending task on the map view and reporting
 * its loading state.
 */
package com.jalvomex.sdk.modules.realtyform.model

import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.modules.common.model.DataLoadingState

abstract class RealtyFormMapCameraChangeResult {
    abstract suspend fun performMapViewTask(mapView: MapboxMapView): DataLoadingState<Unit>
}
