// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces LineLayer, the layer that draws lines.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/** Each property reads back as an expression; a constant reads back as its literal. */
class LineLayer(layerId: String, sourceId: String) : Layer(layerId, "line", sourceId) {

    val lineOpacityAsExpression: Expression? get() = expression("line-opacity")
    /**
     * Setters return Unit here; in the SDK each returns the LineLayer so calls can chain.
     */
    fun lineOpacity(value: Expression) = setProperty("line-opacity", value)
    fun lineOpacity(value: Double) = setProperty("line-opacity", Value(value))

    val lineColorAsExpression: Expression? get() = expression("line-color")
    fun lineColor(value: Expression) = setProperty("line-color", value)
    fun lineColor(value: String) = setProperty("line-color", Value(value))

    val lineWidthAsExpression: Expression? get() = expression("line-width")
    fun lineWidth(value: Expression) = setProperty("line-width", value)
    fun lineWidth(value: Double) = setProperty("line-width", Value(value))

    val lineOffsetAsExpression: Expression? get() = expression("line-offset")
    fun lineOffset(value: Expression) = setProperty("line-offset", value)
    fun lineOffset(value: Double) = setProperty("line-offset", Value(value))

    val lineJoinAsExpression: Expression? get() = expression("line-join")
    fun lineJoin(value: Expression) = setProperty("line-join", value)
    fun lineJoin(value: LineJoin) = setProperty("line-join", Value(value.value))

    val lineCapAsExpression: Expression? get() = expression("line-cap")
    fun lineCap(value: Expression) = setProperty("line-cap", value)
    fun lineCap(value: LineCap) = setProperty("line-cap", Value(value.value))

    val lineMiterLimitAsExpression: Expression? get() = expression("line-miter-limit")
    fun lineMiterLimit(value: Expression) = setProperty("line-miter-limit", value)
    fun lineMiterLimit(value: Double) = setProperty("line-miter-limit", Value(value))
}
