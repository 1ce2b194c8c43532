/*
 * Adds model-layer properties to the base layer proxy, each delegated to the style property whose
 * key is given, so reading returns what style currently holds and assigning, including null, is
 * passed straight to style.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer

class MapboxModelLayerProxy(id: MapLayerIdentifier, style: MapboxStyle) :
    MapboxLayerProxy(id, style), MapboxModelLayer {
    /**
     * Filter reads back null unless style holds an expression.
     */
    override var filter: MapboxExpression? by styleFilterProperty()
    override var modelColor: MapboxValue? by styleProperty("model-color")
    override var modelColorMixIntensity: MapboxValue? by styleProperty("model-color-mix-intensity")
    override var modelId: MapboxValue? by styleProperty("model-id")
    override var modelOpacity: MapboxValue? by styleProperty("model-opacity")
    override var modelRotation: MapboxValue? by styleProperty("model-rotation")
    override var modelScale: MapboxValue? by styleProperty("model-scale")
}
