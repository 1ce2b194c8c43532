package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * A `MapboxLineLayer` is a line layer.
 * */
public interface MapboxLineLayer : MapboxLayer {

    // Filter

    public var filter: MapboxExpression?

    // Paint

    public var lineOpacity: MapboxValue?

    /**
     * Setters in the platform implementation for this interface family take a Constant's value by
     * cast, so colors are expected as String constants.
     */
    public var lineColor: MapboxValue?

    /**
     * Numeric paint values such as width are expected as Double constants; an Int would fail the
     * cast in the platform implementation.
     */
    public var lineWidth: MapboxValue?

    public var lineOffset: MapboxValue?

    // Layout

    public var lineCap: MapboxValue?

    public var lineJoin: MapboxValue?

    public var lineMiterLimit: MapboxValue?
}
