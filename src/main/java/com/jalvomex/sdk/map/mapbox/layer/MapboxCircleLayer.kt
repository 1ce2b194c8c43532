/*
 * Describes a circle layer's styling as nullable MapboxValue properties for radius, colour,
 * opacity, blur, stroke and pitch alignment and scale, plus an optional MapboxExpression filter.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

public interface MapboxCircleLayer : MapboxLayer {
    public var circleBlur: MapboxValue?
    public var circleColor: MapboxValue?
    public var circleOpacity: MapboxValue?
    public var circlePitchAlignment: MapboxValue?
    public var circlePitchScale: MapboxValue?
    public var circleRadius: MapboxValue?
    public var circleStrokeColor: MapboxValue?
    public var circleStrokeOpacity: MapboxValue?
    public var circleStrokeWidth: MapboxValue?
    public var filter: MapboxExpression?
}
