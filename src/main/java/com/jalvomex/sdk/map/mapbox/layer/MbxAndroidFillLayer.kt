/*
 * Wraps a Mapbox Android FillLayer behind the SDK's MapboxFillLayer interface and forwards the
 * filter and three paint properties straight to the library layer. Reads convert the library's
 * AsExpression getters with toMapboxValue. Writes either convert an expression with
 * toMbxAndroidExpression or cast a constant to the type of the library overload.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer

class MbxAndroidFillLayer(
    private val fillLayer: FillLayer
) : MbxAndroidLayer(fillLayer), MapboxFillLayer {

    override var filter: MapboxExpression?
        get() = fillLayer.filter?.let { MbxAndroidExpression(it) }
        set(value) {
            if (value != null) {
                fillLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // Clearing the filter installs one that matches every feature
                fillLayer.filter(
                    Expression.all {
                        // Clearing with null installs an always-true filter, so every feature
                        // passes it, and the getter then returns this expression rather than null.
                        literal(true)
                    }
                )
            }
        }

    /**
     * A constant opacity must be a boxed Double, so an Int or Float payload throws
     * ClassCastException at the cast.
     */
    override var fillOpacity: MapboxValue?
        get() = fillLayer.fillOpacityAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillLayer.fillOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillLayer.fillOpacity(value.value as Double)
            null -> {}
        }

    override var fillColor: MapboxValue?
        get() = fillLayer.fillColorAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillLayer.fillColor(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillLayer.fillColor(value.value as String)
            null -> {}
        }

    /**
     * A pattern constant is cast to String, as colors are, and as in the other setters a null
     * value leaves the current pattern unchanged.
     */
    override var fillPattern: MapboxValue?
        get() = fillLayer.fillPatternAsExpression.toMapboxValue()
        set(value) = when (value) {
            is MapboxValue.Expression -> fillLayer.fillPattern(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> fillLayer.fillPattern(value.value as String)
            null -> {}
        }
}
