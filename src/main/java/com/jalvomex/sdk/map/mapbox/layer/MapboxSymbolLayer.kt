package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * A `MapboxSymbolLayer` is a symbol layer.
 * */
public interface MapboxSymbolLayer : MapboxLayer {

    // Filter

    public var filter: MapboxExpression?

    // Paint

    public var iconOpacity: MapboxValue?

    /**
     * Opacity constants follow the Double convention used by the circle layer setters.
     */
    public var textOpacity: MapboxValue?

    public var textColor: MapboxValue?

    public var textHaloColor: MapboxValue?

    public var textHaloWidth: MapboxValue?

    public var textHaloBlur: MapboxValue?

    // Layout

    public var symbolPlacement: MapboxValue?

    /**
     * Layout values such as sort order and placement can also be given as expressions, so
     * per-feature values are possible.
     */
    public var symbolSortKey: MapboxValue?

    public var symbolZOrder: MapboxValue?

    public var iconAllowOverlap: MapboxValue?

    public var iconIgnoresPlacement: MapboxValue?

    public var iconOptional: MapboxValue?

    public var iconScale: MapboxValue?

    public var iconTextFit: MapboxValue?

    /**
     * Names the image by its style id as a MapboxValue, so it may be an expression reading a
     * feature property.
     */
    public var iconImageName: MapboxValue?

    public var iconOffset: MapboxValue?

    public var iconAnchor: MapboxValue?

    public var textFont: MapboxValue?

    public var text: MapboxValue?

    public var textSize: MapboxValue?

    public var textAnchor: MapboxValue?

    public var textOffset: MapboxValue?

    public var textIgnoresPlacement: MapboxValue?

    public var textOptional: MapboxValue?
}
