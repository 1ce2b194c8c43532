// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces FillLayer, the layer that fills polygons.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/** Each property reads back as an expression; a constant reads back as its literal. */
class FillLayer(layerId: String, sourceId: String) : Layer(layerId, "fill", sourceId) {

    val fillOpacityAsExpression: Expression? get() = expression("fill-opacity")
    /**
     * Setters return Unit here; in the SDK each returns the FillLayer so calls can chain.
     */
    fun fillOpacity(value: Expression) = setProperty("fill-opacity", value)
    fun fillOpacity(value: Double) = setProperty("fill-opacity", Value(value))

    val fillColorAsExpression: Expression? get() = expression("fill-color")
    fun fillColor(value: Expression) = setProperty("fill-color", value)
    fun fillColor(value: String) = setProperty("fill-color", Value(value))

    val fillPatternAsExpression: Expression? get() = expression("fill-pattern")
    fun fillPattern(value: Expression) = setProperty("fill-pattern", value)
    fun fillPattern(value: String) = setProperty("fill-pattern", Value(value))
}
