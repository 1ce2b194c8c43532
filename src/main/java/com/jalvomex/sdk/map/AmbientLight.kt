/*
 * Holds an ambient map light's color resource and its intensity.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.resources.ColorResource

data class AmbientLight(
    val color: ColorResource,
    val intensity: Double,
)
