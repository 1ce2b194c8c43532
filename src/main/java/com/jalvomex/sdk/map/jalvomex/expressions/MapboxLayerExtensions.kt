package com.jalvomex.sdk.map.jalvomex.expressions

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer

/**
 * Fixed styling for building extrusions; every value is a constant, so all features of the layer
 * look the same regardless of their attributes.
 */
fun MapboxFillExtrusionLayer.setupFillExtrusionStyle() {
    setFillExtrusionRoundedRoof(MapboxValue.Constant(true))
    // Doubles extrusion heights, so a 30 unit height draws as 60.
    setFillExtrusionVerticalScale(MapboxValue.Constant(2.0))
    setFillExtrusionEdgeRadius(MapboxValue.Constant(0.6))
    setFillExtrusionAmbientOcclusionIntensity(MapboxValue.Constant(0.2))
    setFillExtrusionAmbientOcclusionRadius(MapboxValue.Constant(0.0))
    setFillExtrusionAmbientOcclusionWallRadius(MapboxValue.Constant(0.1))
    setFillExtrusionAmbientOcclusionGroundRadius(MapboxValue.Constant(0.0))
    setFillExtrusionFloodLightIntensity(MapboxValue.Constant(0.08))
    setFillExtrusionFloodLightWallRadius(MapboxValue.Constant(100.0))
}
