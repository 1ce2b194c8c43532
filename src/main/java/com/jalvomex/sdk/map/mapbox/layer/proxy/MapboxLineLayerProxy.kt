/*
 * Adds line-layer properties to the base layer proxy; each one is a delegate that reads and writes
 * the named style property of this layer on every access, so values never go stale against style.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer

class MapboxLineLayerProxy(id: MapLayerIdentifier, style: MapboxStyle) :
    MapboxLayerProxy(id, style), MapboxLineLayer {
    /**
     * Filter uses its own delegate, which returns only expression values.
     */
    override var filter: MapboxExpression? by styleFilterProperty()
    override var lineOpacity: MapboxValue? by styleProperty("line-opacity")
    override var lineColor: MapboxValue? by styleProperty("line-color")
    override var lineWidth: MapboxValue? by styleProperty("line-width")
    override var lineOffset: MapboxValue? by styleProperty("line-offset")
    override var lineJoin: MapboxValue? by styleProperty("line-join")
    override var lineCap: MapboxValue? by styleProperty("line-cap")
    override var lineMiterLimit: MapboxValue? by styleProperty("line-miter-limit")
}
