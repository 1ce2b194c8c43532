/*
 * Declares one operation that takes longitude/latitude points plus padding, bearing and pitch and
 * returns a MapCamera that frames those points.
 */
package com.jalvomex.sdk.map.mapbox

import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapPadding
import ua.obnodex.turfkmp.core.LngLatDefinable

interface MapboxMapCameraBuilder {

    /**
     * Отвечает за построение камеры вписывающей набор точек
     */
    fun cameraForCoordinates(
        coordinates: List<LngLatDefinable>,
        padding: MapPadding,
        bearing: Double,
        pitch: Double,
    ): MapCamera
}
