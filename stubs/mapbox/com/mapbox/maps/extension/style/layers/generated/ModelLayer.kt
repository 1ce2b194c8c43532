// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces ModelLayer, the layer that places 3D models.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/** Each property reads back as an expression; a constant reads back as its literal. */
class ModelLayer(layerId: String, sourceId: String) : Layer(layerId, "model", sourceId) {

    val modelColorAsExpression: Expression? get() = expression("model-color")
    /**
     * Setters return Unit here; in the SDK each returns the ModelLayer so calls can chain.
     */
    fun modelColor(value: Expression) = setProperty("model-color", value)
    fun modelColor(value: String) = setProperty("model-color", Value(value))

    val modelColorMixIntensityAsExpression: Expression? get() = expression("model-color-mix-intensity")
    fun modelColorMixIntensity(value: Expression) = setProperty("model-color-mix-intensity", value)
    fun modelColorMixIntensity(value: Double) = setProperty("model-color-mix-intensity", Value(value))

    val modelIdAsExpression: Expression? get() = expression("model-id")
    fun modelId(value: Expression) = setProperty("model-id", value)
    fun modelId(value: String) = setProperty("model-id", Value(value))

    val modelOpacityAsExpression: Expression? get() = expression("model-opacity")
    fun modelOpacity(value: Expression) = setProperty("model-opacity", value)
    fun modelOpacity(value: Double) = setProperty("model-opacity", Value(value))

    val modelRotationAsExpression: Expression? get() = expression("model-rotation")
    fun modelRotation(value: Expression) = setProperty("model-rotation", value)
    fun modelRotation(value: List<Double>) = setProperty("model-rotation", Value(value.map { Value(it) }))

    val modelScaleAsExpression: Expression? get() = expression("model-scale")
    fun modelScale(value: Expression) = setProperty("model-scale", value)
    fun modelScale(value: List<Double>) = setProperty("model-scale", Value(value.map { Value(it) }))
}
