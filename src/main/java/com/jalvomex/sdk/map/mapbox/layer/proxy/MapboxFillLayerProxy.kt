/*
 * Exposes one fill layer as typed properties. The filter goes through a styleFilterProperty
 * delegate, and fill opacity, color and pattern go through styleProperty delegates named by their
 * style keys. The delegates are declared before the properties because each by-expression is
 * captured in initialization order.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer

class MapboxFillLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle,
) : MapboxLayerProxy(id, style), MapboxFillLayer {

    private val filterDelegate = styleFilterProperty()
    private val fillOpacityDelegate = styleProperty("fill-opacity")
    private val fillColorDelegate = styleProperty("fill-color")
    private val fillPatternDelegate = styleProperty("fill-pattern")

    override var filter: MapboxExpression? by filterDelegate

    override var fillOpacity: MapboxValue? by fillOpacityDelegate

    override var fillColor: MapboxValue? by fillColorDelegate

    override var fillPattern: MapboxValue? by fillPatternDelegate

}
