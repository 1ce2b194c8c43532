/*
 * Adapts a Mapbox Android LineLayer to the SDK's MapboxLineLayer interface, exposing its filter
 * and line properties as MapboxExpression and MapboxValue objects. Getters read each property in
 * its expression form from the wrapped layer and convert it with toMapboxValue. Setters branch on
 * the MapboxValue subtype: an Expression is translated with toMbxAndroidExpression, and a Constant
 * is cast to the Kotlin type the layer's setter takes. Assigning null to a property does nothing,
 * while assigning null to filter installs a pass-all filter instead. The same LineLayer instance
 * is handed to the MbxAndroidLayer base, so changes made here and through the base affect one
 * layer.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

public class MbxAndroidLineLayer(private val lineLayer: LineLayer) : MbxAndroidLayer(lineLayer), MapboxLineLayer {

    /**
     * The getter wraps the layer's current filter in an MbxAndroidExpression, or returns null when
     * the layer has none. The setter never removes the filter.
     */
    override var filter: MapboxExpression?
        get() {
            return lineLayer.filter?.let { MbxAndroidExpression(expression = it) }
        }
        set(value) {
            if(value != null) {
                lineLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // An always-true filter lets every feature through
                lineLayer.filter(Expression.all { literal(true) })
            }
        }

    override var lineOpacity: MapboxValue?
        get() {
            return lineLayer.lineOpacityAsExpression.toMapboxValue()
        }
        set(value) {
            // Each property setter follows this pattern. For example, Constant(1) holding an Int
            // throws ClassCastException because `as Double` does not widen boxed numbers, so
            // callers must pass 1.0.
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    lineLayer.lineOpacity(value.value as Double)
                }
                // Assigning null leaves the previously set opacity on the layer.
                null -> {}
            }
        }

    override var lineColor: MapboxValue?
        get() {
            return lineLayer.lineColorAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The color string is passed through unchanged, so its format is not checked
                    // here.
                    lineLayer.lineColor(value.value as String)
                }
                null -> {}
            }
        }

    override var lineWidth: MapboxValue?
        get() {
            return lineLayer.lineWidthAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineWidth(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    lineLayer.lineWidth(value.value as Double)
                }
                null -> {}
            }
        }

    override var lineOffset: MapboxValue?
        get() {
            return lineLayer.lineOffsetAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineOffset(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    lineLayer.lineOffset(value.value as Double)
                }
                null -> {}
            }
        }

    override var lineJoin: MapboxValue?
        get() {
            return lineLayer.lineJoinAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineJoin(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The constant must be a String, which is converted by toMapboxEnumString
                    // before LineJoin.valueOf looks up the join value.
                    lineLayer.lineJoin(LineJoin.valueOf(value = (value.value as String).toMapboxEnumString()))
                }
                null -> {}
            }
        }

    override var lineCap: MapboxValue?
        get() {
            return lineLayer.lineCapAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineCap(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The cap string is converted and looked up the same way as lineJoin.
                    lineLayer.lineCap(LineCap.valueOf(value = (value.value as String).toMapboxEnumString()))
                }
                null -> {}
            }
        }

    override var lineMiterLimit: MapboxValue?
        get() {
            return lineLayer.lineMiterLimitAsExpression.toMapboxValue()
        }
        set(value) {
            when(value) {
                is MapboxValue.Expression -> {
                    lineLayer.lineMiterLimit(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The miter limit follows the Double rule, so an integer constant fails the
                    // cast.
                    lineLayer.lineMiterLimit(value.value as Double)
                }
                null -> {}
            }
        }

}
