package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * A `ModelLayer` is a model layer.
 * */
public interface MapboxModelLayer : MapboxLayer {

    // Filter

    public var filter: MapboxExpression?

    // Paint

    public var modelOpacity: MapboxValue?

    /**
     * Holds any MapboxValue; the concrete shape of a rotation constant is set by the implementing
     * class.
     */
    public var modelRotation: MapboxValue?

    public var modelScale: MapboxValue?

    public var modelColor: MapboxValue?

    public var modelColorMixIntensity: MapboxValue?

    // Layout

    public var modelId: MapboxValue?
}
