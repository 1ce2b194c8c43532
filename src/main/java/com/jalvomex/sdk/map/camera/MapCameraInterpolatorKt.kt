/*
 * Scales an interpolator's duration for a velocity by 1000.
 */
package com.jalvomex.sdk.map.camera

fun MapCameraInterpolator.durationSeconds(velocity: Double): Double =
    duration(velocity) * 1000.0
