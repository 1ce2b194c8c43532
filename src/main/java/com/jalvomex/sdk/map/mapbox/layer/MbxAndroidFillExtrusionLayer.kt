/*
 * Adapts a Mapbox Android fill-extrusion layer to the SDK's MapboxFillExtrusionLayer interface by
 * forwarding each property read and write to the wrapped FillExtrusionLayer. Reads go through the
 * library's AsExpression getters and are converted with toMapboxValue. Writes unwrap a
 * MapboxValue: expressions are converted with toMbxAndroidExpression, and constants are cast to
 * the type the matching library overload takes. The same layer object is also passed to
 * MbxAndroidLayer, so base-class calls and the overrides here act on one shared instance, and this
 * class keeps no other state.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer

/**
 * Keeps its own typed reference to the layer it passes to the base class, so the overrides below
 * can call FillExtrusionLayer setters directly.
 */
class MbxAndroidFillExtrusionLayer(
    private val fillExtrusionLayer: FillExtrusionLayer
) : MbxAndroidLayer(fillExtrusionLayer), MapboxFillExtrusionLayer {

    /**
     * Each read wraps the library's current filter in a new MbxAndroidExpression, and yields null
     * only when the library layer reports no filter.
     */
    override var filter: MapboxExpression?
        get() = fillExtrusionLayer.filter?.let { MbxAndroidExpression(it) }
        set(value) {
            // A non-null filter is converted to the library Expression type before it is
            // installed, replacing whatever filter the layer held.
            if (value != null) {
                fillExtrusionLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // Clearing the filter installs one that matches every feature
                fillExtrusionLayer.filter(
                    Expression.all {
                        // An all expression whose only argument is true evaluates to true for
                        // every feature, so after clearing, the getter returns this expression
                        // rather than null.
                        literal(true)
                    }
                )
            }
        }

    /**
     * A constant color must hold a String; any other payload makes the as-cast throw
     * ClassCastException before the layer is changed.
     */
    override var fillExtrusionColor: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionColorAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionColor(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionColor(value.value as String)
            // Assigning null does nothing, so it cannot reset a property: the value set earlier
            // stays on the layer and is what the getter reads back.
            null -> {}
        }

    /**
     * A numeric constant must already be a boxed Double, so a Constant holding the Int 10 fails
     * the as Double cast with ClassCastException instead of being widened to 10.0.
     */
    override var fillExtrusionHeight: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionHeightAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionHeight(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionHeight(value.value as Double)
            null -> {}
        }

    /**
     * Base and height go to separate library setters, and nothing here checks one against the
     * other or requires them to be set in a particular order.
     */
    override var fillExtrusionBase: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionBaseAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionBase(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionBase(value.value as Double)
            null -> {}
        }

    override var fillExtrusionOpacity: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionOpacityAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionOpacity(value.value as Double)
            null -> {}
        }

    /**
     * This is the only property here whose constant form is a Boolean, so a Constant holding the
     * String "true" fails the cast.
     */
    override var fillExtrusionRoundedRoof: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionRoundedRoofAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionRoundedRoof(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionRoundedRoof(value.value as Boolean)
            null -> {}
        }

    /**
     * Intensity and each ambient-occlusion radius below have their own library setter, so changing
     * one leaves the others as they were.
     */
    override var fillExtrusionAmbientOcclusionIntensity: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionAmbientOcclusionIntensityAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionAmbientOcclusionIntensity(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionAmbientOcclusionIntensity(value.value as Double)
            null -> {}
        }

    override var fillExtrusionEdgeRadius: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionEdgeRadiusAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionEdgeRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionEdgeRadius(value.value as Double)
            null -> {}
        }

    override var fillExtrusionVerticalScale: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionVerticalScaleAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionVerticalScale(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionVerticalScale(value.value as Double)
            null -> {}
        }

    override var fillExtrusionAmbientOcclusionRadius: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionAmbientOcclusionRadiusAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionAmbientOcclusionRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionAmbientOcclusionRadius(value.value as Double)
            null -> {}
        }

    override var fillExtrusionAmbientOcclusionWallRadius: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionAmbientOcclusionWallRadiusAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionAmbientOcclusionWallRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionAmbientOcclusionWallRadius(value.value as Double)
            null -> {}
        }

    override var fillExtrusionAmbientOcclusionGroundRadius: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundRadiusAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundRadius(value.value as Double)
            null -> {}
        }

    override var fillExtrusionAmbientOcclusionGroundAttenuation: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundAttenuationAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundAttenuation(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionAmbientOcclusionGroundAttenuation(value.value as Double)
            null -> {}
        }

    /**
     * Like fillExtrusionColor, the flood-light color constant is cast to String and passed to the
     * library's String overload.
     */
    override var fillExtrusionFloodLightColor: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionFloodLightColorAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionFloodLightColor(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionFloodLightColor(value.value as String)
            null -> {}
        }

    override var fillExtrusionFloodLightIntensity: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionFloodLightIntensityAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionFloodLightIntensity(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionFloodLightIntensity(value.value as Double)
            null -> {}
        }

    override var fillExtrusionFloodLightWallRadius: MapboxValue?
        get() = fillExtrusionLayer.fillExtrusionFloodLightWallRadiusAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillExtrusionLayer.fillExtrusionFloodLightWallRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillExtrusionLayer.fillExtrusionFloodLightWallRadius(value.value as Double)
            // As in every setter above, a null value leaves the flood-light wall radius unchanged.
            null -> {}
        }
}
