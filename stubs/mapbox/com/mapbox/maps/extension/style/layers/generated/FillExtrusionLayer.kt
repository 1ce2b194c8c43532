// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.layers, not served by any
// registry): replaces FillExtrusionLayer, the layer that extrudes polygons in 3D.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.types.StyleTransition

/** Each property reads back as an expression; a constant reads back as its literal. */
class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, "fill-extrusion", sourceId) {

    val fillExtrusionColorAsExpression: Expression? get() = expression("fill-extrusion-color")
    /**
     * Setters return Unit here; in the SDK each returns the FillExtrusionLayer so calls can chain.
     */
    fun fillExtrusionColor(value: Expression) = setProperty("fill-extrusion-color", value)
    fun fillExtrusionColor(value: String) = setProperty("fill-extrusion-color", Value(value))
    fun fillExtrusionColor(value: Int) = setProperty("fill-extrusion-color", Expression.color(value))

    val fillExtrusionHeightAsExpression: Expression? get() = expression("fill-extrusion-height")
    fun fillExtrusionHeight(value: Expression) = setProperty("fill-extrusion-height", value)
    fun fillExtrusionHeight(value: Double) = setProperty("fill-extrusion-height", Value(value))

    val fillExtrusionBaseAsExpression: Expression? get() = expression("fill-extrusion-base")
    fun fillExtrusionBase(value: Expression) = setProperty("fill-extrusion-base", value)
    fun fillExtrusionBase(value: Double) = setProperty("fill-extrusion-base", Value(value))

    val fillExtrusionOpacityAsExpression: Expression? get() = expression("fill-extrusion-opacity")
    fun fillExtrusionOpacity(value: Expression) = setProperty("fill-extrusion-opacity", value)
    fun fillExtrusionOpacity(value: Double) = setProperty("fill-extrusion-opacity", Value(value))

    val fillExtrusionRoundedRoofAsExpression: Expression? get() = expression("fill-extrusion-rounded-roof")
    fun fillExtrusionRoundedRoof(value: Expression) = setProperty("fill-extrusion-rounded-roof", value)
    fun fillExtrusionRoundedRoof(value: Boolean) = setProperty("fill-extrusion-rounded-roof", Value(value))

    val fillExtrusionAmbientOcclusionIntensityAsExpression: Expression? get() =
        expression("fill-extrusion-ambient-occlusion-intensity")
    fun fillExtrusionAmbientOcclusionIntensity(value: Expression) =
        setProperty("fill-extrusion-ambient-occlusion-intensity", value)
    fun fillExtrusionAmbientOcclusionIntensity(value: Double) =
        setProperty("fill-extrusion-ambient-occlusion-intensity", Value(value))

    val fillExtrusionEdgeRadiusAsExpression: Expression? get() = expression("fill-extrusion-edge-radius")
    fun fillExtrusionEdgeRadius(value: Expression) = setProperty("fill-extrusion-edge-radius", value)
    fun fillExtrusionEdgeRadius(value: Double) = setProperty("fill-extrusion-edge-radius", Value(value))

    val fillExtrusionVerticalScaleAsExpression: Expression? get() =
        expression("fill-extrusion-vertical-scale")
    fun fillExtrusionVerticalScale(value: Expression) = setProperty("fill-extrusion-vertical-scale", value)
    fun fillExtrusionVerticalScale(value: Double) = setProperty("fill-extrusion-vertical-scale", Value(value))

    val fillExtrusionAmbientOcclusionRadiusAsExpression: Expression? get() =
        expression("fill-extrusion-ambient-occlusion-radius")
    fun fillExtrusionAmbientOcclusionRadius(value: Expression) =
        setProperty("fill-extrusion-ambient-occlusion-radius", value)
    fun fillExtrusionAmbientOcclusionRadius(value: Double) =
        setProperty("fill-extrusion-ambient-occlusion-radius", Value(value))

    val fillExtrusionAmbientOcclusionWallRadiusAsExpression: Expression? get() =
        expression("fill-extrusion-ambient-occlusion-wall-radius")
    fun fillExtrusionAmbientOcclusionWallRadius(value: Expression) =
        setProperty("fill-extrusion-ambient-occlusion-wall-radius", value)
    fun fillExtrusionAmbientOcclusionWallRadius(value: Double) =
        setProperty("fill-extrusion-ambient-occlusion-wall-radius", Value(value))

    val fillExtrusionAmbientOcclusionGroundRadiusAsExpression: Expression? get() =
        expression("fill-extrusion-ambient-occlusion-ground-radius")
    fun fillExtrusionAmbientOcclusionGroundRadius(value: Expression) =
        setProperty("fill-extrusion-ambient-occlusion-ground-radius", value)
    fun fillExtrusionAmbientOcclusionGroundRadius(value: Double) =
        setProperty("fill-extrusion-ambient-occlusion-ground-radius", Value(value))

    val fillExtrusionAmbientOcclusionGroundAttenuationAsExpression: Expression? get() =
        expression("fill-extrusion-ambient-occlusion-ground-attenuation")
    fun fillExtrusionAmbientOcclusionGroundAttenuation(value: Expression) =
        setProperty("fill-extrusion-ambient-occlusion-ground-attenuation", value)
    fun fillExtrusionAmbientOcclusionGroundAttenuation(value: Double) =
        setProperty("fill-extrusion-ambient-occlusion-ground-attenuation", Value(value))

    val fillExtrusionFloodLightColorAsExpression: Expression? get() =
        expression("fill-extrusion-flood-light-color")
    fun fillExtrusionFloodLightColor(value: Expression) =
        setProperty("fill-extrusion-flood-light-color", value)
    fun fillExtrusionFloodLightColor(value: String) =
        setProperty("fill-extrusion-flood-light-color", Value(value))

    val fillExtrusionFloodLightIntensityAsExpression: Expression? get() =
        expression("fill-extrusion-flood-light-intensity")
    fun fillExtrusionFloodLightIntensity(value: Expression) =
        setProperty("fill-extrusion-flood-light-intensity", value)
    fun fillExtrusionFloodLightIntensity(value: Double) =
        setProperty("fill-extrusion-flood-light-intensity", Value(value))

    val fillExtrusionFloodLightWallRadiusAsExpression: Expression? get() =
        expression("fill-extrusion-flood-light-wall-radius")
    fun fillExtrusionFloodLightWallRadius(value: Expression) =
        setProperty("fill-extrusion-flood-light-wall-radius", value)
    fun fillExtrusionFloodLightWallRadius(value: Double) =
        setProperty("fill-extrusion-flood-light-wall-radius", Value(value))

    /**
     * Unlike the SDK, no AsExpression getter reads this property back.
     */
    fun fillExtrusionFloodLightGroundRadius(value: Expression) =
        setProperty("fill-extrusion-flood-light-ground-radius", value)
    fun fillExtrusionFloodLightGroundRadius(value: Double) =
        setProperty("fill-extrusion-flood-light-ground-radius", Value(value))

    fun fillExtrusionColorTransition(options: StyleTransition) =
        setProperty("fill-extrusion-color-transition", options.toValue())

    fun fillExtrusionOpacityTransition(options: StyleTransition) =
        setProperty("fill-extrusion-opacity-transition", options.toValue())
}
