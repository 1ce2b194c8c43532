/*
 * Adapts a Mapbox Android CircleLayer to the MapboxCircleLayer interface, and MbxAndroidLayer
 * receives the same layer object for the shared layer behaviour. Each property reads the layer's
 * current value as an expression and converts it with toMapboxValue. Each write dispatches on the
 * MapboxValue kind: expressions are converted to the Android expression type, and constants are
 * cast to the type the matching setter takes. The class keeps no state besides the wrapped layer,
 * so every read reflects what the layer holds, including changes made to it directly.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchScale

internal class MbxAndroidCircleLayer(private val circleLayer: CircleLayer) :
    MbxAndroidLayer(circleLayer), MapboxCircleLayer {

    /**
     * Reads return null when the layer has no filter; otherwise each read wraps the filter in a
     * new MbxAndroidExpression.
     */
    override var filter: MapboxExpression?
        get() = circleLayer.filter?.let { MbxAndroidExpression(it) }
        set(value) {
            if (value != null) {
                circleLayer.filter(value.toMbxAndroidExpression().expression)
            } else {
                // Clearing installs all(true), which passes every feature, so a later read yields
                // that expression instead of null.
                circleLayer.filter(Expression.all { literal(true) })
            }
        }

    override var circleOpacity: MapboxValue?
        get() = circleLayer.circleOpacityAsExpression.toMapboxValue()
        set(value) {
            // An expression is converted and set as is; a constant must already be a Double,
            // because an Int or other boxed number fails the cast with ClassCastException.
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    circleLayer.circleOpacity(value.value as Double)
                }
                // Null is ignored, so assigning null leaves the previous opacity in place rather
                // than restoring a default.
                null -> {}
            }
        }

    override var circleColor: MapboxValue?
        get() = circleLayer.circleColorAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // Color constants are passed on as strings, so a constant that is not a String
                    // throws ClassCastException.
                    circleLayer.circleColor(value.value as String)
                }
                null -> {}
            }
        }

    override var circleStrokeOpacity: MapboxValue?
        get() = circleLayer.circleStrokeOpacityAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleStrokeOpacity(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // Stroke opacity follows the same pattern as opacity: only Double constants
                    // are accepted, and null keeps the current value.
                    circleLayer.circleStrokeOpacity(value.value as Double)
                }
                null -> {}
            }
        }

    override var circleStrokeWidth: MapboxValue?
        get() = circleLayer.circleStrokeWidthAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleStrokeWidth(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The width constant must be a Double, so an integer such as 2 has to be
                    // supplied as 2.0.
                    circleLayer.circleStrokeWidth(value.value as Double)
                }
                null -> {}
            }
        }

    override var circleStrokeColor: MapboxValue?
        get() = circleLayer.circleStrokeColorAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleStrokeColor(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    circleLayer.circleStrokeColor(value.value as String)
                }
                null -> {}
            }
        }

    override var circleBlur: MapboxValue?
        get() = circleLayer.circleBlurAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleBlur(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The blur constant must be a Double, and null leaves the blur unchanged.
                    circleLayer.circleBlur(value.value as Double)
                }
                null -> {}
            }
        }

    override var circleRadius: MapboxValue?
        get() = circleLayer.circleRadiusAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circleRadius(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // Radius constants are cast to Double, so integer literals must be supplied as
                    // Doubles.
                    circleLayer.circleRadius(value.value as Double)
                }
                null -> {}
            }
        }

    override var circlePitchAlignment: MapboxValue?
        get() = circleLayer.circlePitchAlignmentAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circlePitchAlignment(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // The string is passed through toMapboxEnumString and the result is looked up
                    // with valueOf, which throws IllegalArgumentException when no
                    // CirclePitchAlignment constant has that name.
                    circleLayer.circlePitchAlignment(
                        CirclePitchAlignment.valueOf(
                            (value.value as String).toMapboxEnumString()
                        )
                    )
                }
                null -> {}
            }
        }

    override var circlePitchScale: MapboxValue?
        get() = circleLayer.circlePitchScaleAsExpression.toMapboxValue()
        set(value) {
            when (value) {
                is MapboxValue.Expression -> {
                    circleLayer.circlePitchScale(value.mapboxExpression.toMbxAndroidExpression().expression)
                }
                is MapboxValue.Constant -> {
                    // Pitch scale is converted the same way as pitch alignment, so an unmatched
                    // name makes valueOf throw IllegalArgumentException.
                    circleLayer.circlePitchScale(
                        CirclePitchScale.valueOf((value.value as String).toMapboxEnumString())
                    )
                }
                // Null leaves the current pitch scale unchanged.
                null -> {}
            }
        }

}
