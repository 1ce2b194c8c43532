/*
 * Describes a fill-extrusion layer's styling as nullable MapboxValue properties. They cover base
 * and height, colour and opacity, vertical scale, rounded roofs and edge radius, ambient occlusion
 * with its ground and wall settings, and flood lighting. An optional MapboxExpression filter sits
 * alongside them.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

public interface MapboxFillExtrusionLayer : MapboxLayer {
    public var fillExtrusionAmbientOcclusionGroundAttenuation: MapboxValue?
    public var fillExtrusionAmbientOcclusionGroundRadius: MapboxValue?
    public var fillExtrusionAmbientOcclusionIntensity: MapboxValue?
    public var fillExtrusionAmbientOcclusionRadius: MapboxValue?
    public var fillExtrusionAmbientOcclusionWallRadius: MapboxValue?
    public var fillExtrusionBase: MapboxValue?
    public var fillExtrusionColor: MapboxValue?
    public var fillExtrusionEdgeRadius: MapboxValue?
    public var fillExtrusionFloodLightColor: MapboxValue?
    public var fillExtrusionFloodLightIntensity: MapboxValue?
    public var fillExtrusionFloodLightWallRadius: MapboxValue?
    public var fillExtrusionHeight: MapboxValue?
    public var fillExtrusionOpacity: MapboxValue?
    public var fillExtrusionRoundedRoof: MapboxValue?
    public var fillExtrusionVerticalScale: MapboxValue?
    public var filter: MapboxExpression?
}
