// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces CircleLayer, the layer that draws points as circles.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale

/** Each property reads back as an expression; a constant reads back as its literal. */
class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, "circle", sourceId) {

    val circleOpacityAsExpression: Expression? get() = expression("circle-opacity")
    /**
     * Setters return Unit here; in the SDK each returns the CircleLayer so calls can chain.
     */
    fun circleOpacity(value: Expression) = setProperty("circle-opacity", value)
    fun circleOpacity(value: Double) = setProperty("circle-opacity", Value(value))

    val circleColorAsExpression: Expression? get() = expression("circle-color")
    fun circleColor(value: Expression) = setProperty("circle-color", value)
    fun circleColor(value: String) = setProperty("circle-color", Value(value))

    val circleStrokeOpacityAsExpression: Expression? get() = expression("circle-stroke-opacity")
    fun circleStrokeOpacity(value: Expression) = setProperty("circle-stroke-opacity", value)
    fun circleStrokeOpacity(value: Double) = setProperty("circle-stroke-opacity", Value(value))

    val circleStrokeWidthAsExpression: Expression? get() = expression("circle-stroke-width")
    fun circleStrokeWidth(value: Expression) = setProperty("circle-stroke-width", value)
    fun circleStrokeWidth(value: Double) = setProperty("circle-stroke-width", Value(value))

    val circleStrokeColorAsExpression: Expression? get() = expression("circle-stroke-color")
    fun circleStrokeColor(value: Expression) = setProperty("circle-stroke-color", value)
    fun circleStrokeColor(value: String) = setProperty("circle-stroke-color", Value(value))

    val circleBlurAsExpression: Expression? get() = expression("circle-blur")
    fun circleBlur(value: Expression) = setProperty("circle-blur", value)
    fun circleBlur(value: Double) = setProperty("circle-blur", Value(value))

    val circleRadiusAsExpression: Expression? get() = expression("circle-radius")
    fun circleRadius(value: Expression) = setProperty("circle-radius", value)
    fun circleRadius(value: Double) = setProperty("circle-radius", Value(value))

    val circlePitchAlignmentAsExpression: Expression? get() = expression("circle-pitch-alignment")
    fun circlePitchAlignment(value: Expression) = setProperty("circle-pitch-alignment", value)
    fun circlePitchAlignment(value: CirclePitchAlignment) =
        setProperty("circle-pitch-alignment", Value(value.value))

    val circlePitchScaleAsExpression: Expression? get() = expression("circle-pitch-scale")
    fun circlePitchScale(value: Expression) = setProperty("circle-pitch-scale", value)
    fun circlePitchScale(value: CirclePitchScale) = setProperty("circle-pitch-scale", Value(value.value))
}
