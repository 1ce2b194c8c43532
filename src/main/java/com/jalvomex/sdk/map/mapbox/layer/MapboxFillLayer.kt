/*
 * Describes a fill layer's colour, opacity and pattern as nullable MapboxValue properties, plus an
 * optional MapboxExpression filter.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

public interface MapboxFillLayer : MapboxLayer {
    public var fillColor: MapboxValue?
    public var fillOpacity: MapboxValue?
    public var fillPattern: MapboxValue?
    public var filter: MapboxExpression?
}
