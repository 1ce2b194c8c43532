/*
 * Sets nine fill-extrusion properties on a layer to fixed constants: rounded roofs, vertical
 * scale, edge radius, ambient occlusion and flood light. No value depends on feature data. Calling
 * it again overwrites those properties with the same constants.
 */
package com.jalvomex.sdk.map.jalvomex.expressions

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer

fun MapboxFillExtrusionLayer.setupFillExtrusionStyle() {
    fillExtrusionRoundedRoof = MapboxValue.Constant(true)
    fillExtrusionVerticalScale = MapboxValue.Constant(2.0)
    fillExtrusionEdgeRadius = MapboxValue.Constant(0.6)
    fillExtrusionAmbientOcclusionIntensity = MapboxValue.Constant(0.2)
    fillExtrusionAmbientOcclusionRadius = MapboxValue.Constant(0.0)
    fillExtrusionAmbientOcclusionWallRadius = MapboxValue.Constant(0.1)
    fillExtrusionAmbientOcclusionGroundRadius = MapboxValue.Constant(0.0)
    fillExtrusionFloodLightIntensity = MapboxValue.Constant(0.08)
    fillExtrusionFloodLightWallRadius = MapboxValue.Constant(100.0)
}
