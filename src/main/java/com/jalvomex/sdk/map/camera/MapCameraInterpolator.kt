/*
 * Contract for camera animation: each getter maps progress, ending at 1, to one camera property,
 * and duration gives the run time for a velocity.
 */
package com.jalvomex.sdk.map.camera

import com.jalvomex.domain.model.geo.MapPadding
import ua.obnodex.turfkmp.core.LngLatDefinable

interface MapCameraInterpolator {

    fun coordinates(progress: Double): LngLatDefinable

    fun zoom(progress: Double): Double

    fun bearing(progress: Double): Double

    fun pitch(progress: Double): Double

    fun padding(progress: Double): MapPadding

    fun duration(velocity: Double): Double
}
