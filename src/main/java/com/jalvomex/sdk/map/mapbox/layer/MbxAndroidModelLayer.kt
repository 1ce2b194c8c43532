/*
 * Adapts a Mapbox Android ModelLayer to the SDK's MapboxModelLayer interface, mapping its filter
 * and model properties to MapboxExpression and MapboxValue. Getters convert each property's
 * expression form with toMapboxValue. Setters translate an Expression with toMbxAndroidExpression
 * and cast a Constant to the type the layer expects: String, Double or List<Double>. Null leaves a
 * property unchanged, except that a null filter becomes a pass-all filter. The wrapped layer is
 * shared with the MbxAndroidLayer base.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.ModelLayer

public class MbxAndroidModelLayer(private val modelLayer: ModelLayer) : MbxAndroidLayer(modelLayer), MapboxModelLayer {

    /**
     * The getter returns null only when the layer has no filter. Assigning null keeps a filter in
     * place that accepts everything, rather than clearing the filter.
     */
    override var filter: MapboxExpression?
        get() {
            return modelLayer.filter?.let { MbxAndroidExpression(expression = it) }
        }
        set(value) {
            if(value != null) {
                modelLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // An always-true filter lets every feature through
                modelLayer.filter(Expression.all { literal(true) })
            }
        }

    override var modelColor: MapboxValue?
        get() {
            return modelLayer.modelColorAsExpression.toMapboxValue()
        }
        set(value) {
            // An Expression value is translated to a Mapbox expression. A Constant must already
            // hold the exact Kotlin type, or the cast throws ClassCastException.
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The color string goes to the layer without any parsing here.
                    modelLayer.modelColor(value.value as String)
                }
                null -> {}
            }
        }

    override var modelColorMixIntensity: MapboxValue?
        get() {
            return modelLayer.modelColorMixIntensityAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelColorMixIntensity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    modelLayer.modelColorMixIntensity(value.value as Double)
                }
                null -> {}
            }
        }

    override var modelId: MapboxValue?
        get() {
            return modelLayer.modelIdAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelId(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The model id must be a String. An Expression can choose the id per feature
                    // instead.
                    modelLayer.modelId(value.value as String)
                }
                null -> {}
            }
        }

    override var modelOpacity: MapboxValue?
        get() {
            return modelLayer.modelOpacityAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    modelLayer.modelOpacity(value.value as Double)
                }
                null -> {}
            }
        }

    override var modelRotation: MapboxValue?
        get() {
            return modelLayer.modelRotationAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelRotation(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // Because of type erasure, this cast only checks that the value is a List. A
                    // list holding Ints passes here and fails later, when an element is read as
                    // Double.
                    modelLayer.modelRotation(value.value as List<Double>)
                }
                null -> {}
            }
        }

    override var modelScale: MapboxValue?
        get() {
            return modelLayer.modelScaleAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    modelLayer.modelScale(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The scale list has the same unchecked element type as the rotation list.
                    modelLayer.modelScale(value.value as List<Double>)
                }
                null -> {}
            }
        }

}
