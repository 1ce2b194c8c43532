/*
 * Exposes a circle layer of a MapboxStyle as nullable Kotlin properties. Each read or write goes
 * through a delegate from MapboxLayerProxy keyed by the property's style-spec name, and the
 * delegate reaches the layer through the id and style passed to the base class.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer

internal class MapboxCircleLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle
) : MapboxLayerProxy(id, style),
    MapboxCircleLayer {
    /**
     * Filter uses its own delegate because in the style spec it is a layer field, not a paint or
     * layout property.
     */
    override var filter: MapboxExpression? by styleFilterProperty()
    override var circleOpacity: MapboxValue? by styleProperty("circle-opacity")
    override var circleColor: MapboxValue? by styleProperty("circle-color")
    override var circleStrokeOpacity: MapboxValue? by styleProperty("circle-stroke-opacity")
    override var circleStrokeWidth: MapboxValue? by styleProperty("circle-stroke-width")
    override var circleStrokeColor: MapboxValue? by styleProperty("circle-stroke-color")
    override var circleBlur: MapboxValue? by styleProperty("circle-blur")
    override var circleRadius: MapboxValue? by styleProperty("circle-radius")
    /**
     * Pitch alignment and pitch scale take the spec's enumerated values "map" or "viewport".
     */
    override var circlePitchAlignment: MapboxValue? by styleProperty("circle-pitch-alignment")
    override var circlePitchScale: MapboxValue? by styleProperty("circle-pitch-scale")
}
