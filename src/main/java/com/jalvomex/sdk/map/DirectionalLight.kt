/*
 * Describes a directional map light: color, intensity, direction by azimuth and polar angle, and
 * shadow settings.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.resources.ColorResource

data class DirectionalLight(
    val color: ColorResource,
    val intensity: Double,
    val directionAzimuth: Double,
    val directionPolarAngle: Double,
    val castShadows: Boolean,
    val shadowIntensity: Double,
)
