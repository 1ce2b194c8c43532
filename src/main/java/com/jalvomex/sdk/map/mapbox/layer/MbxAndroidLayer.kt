/*
 * Adapts a Mapbox style Layer to the SDK's MapboxLayer interface. Identifier, zoom range and
 * visibility are read from and written straight through to the wrapped layer, with no copy kept
 * here. Subclasses use the protected helpers to turn an SDK MapboxValue into either an expression
 * setter call or a constant setter call on the Mapbox layer.
 */
package com.jalvomex.sdk.map.mapbox.layer

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

import java.util.Locale

/**
 * The class is sealed, so every wrapper must sit in this package and module. The layer is internal
 * so other SDK code can reach the underlying Mapbox object.
 */
sealed class MbxAndroidLayer(internal val layer: Layer) : MapboxLayer {
    override val identifier: String
        get() = layer.layerId

    /**
     * Reads 0.0 when the layer has no minimum zoom set.
     */
    override var minZoom: Double
        get() = layer.minZoom ?: 0.0
        set(minZoom) {
            layer.minZoom(minZoom)
        }

    /**
     * Reads 24.0 when the layer has no maximum zoom set.
     */
    override var maxZoom: Double
        get() = layer.maxZoom ?: 24.0
        set(maxZoom) {
            layer.maxZoom(maxZoom)
        }

    /**
     * True only for Visibility.VISIBLE; any other value, including null, reads as false. The
     * setter writes VISIBLE or NONE.
     */
    override var isVisible: Boolean
        get() = layer.visibility == Visibility.VISIBLE
        set(isVisible) {
            if (isVisible) {
                layer.visibility(Visibility.VISIBLE)
            } else {
                layer.visibility(Visibility.NONE)
            }
        }

    /**
     * A null expression gives null; otherwise the expression is wrapped in MbxAndroidExpression
     * and converted into an SDK value.
     */
    protected fun Expression?.toMapboxValue(): MapboxValue? = this?.let { MbxAndroidExpression(it).toMapboxValue() }

    /**
     * For Android ENUM string must be capital
     * ENUM string also must not have '-' which is replaced as '_'
     */
    protected fun String.toMapboxEnumString(): String = uppercase(Locale.US).replace('-', '_')

    /**
     * Dispatches on the kind of value. An Expression is converted back into a Mapbox Expression
     * and passed to expressionSetter. A Constant is cast to T, which is reified and so checked at
     * runtime: a constant of the wrong class throws ClassCastException. Null leaves the layer
     * property unchanged. The function must be inline for T to be reified.
     */
    protected inline fun <reified T> setMapboxValue(
        value: MapboxValue?,
        expressionSetter: (Expression) -> Unit,
        constantSetter: (T) -> Unit
    ) {
        when (value) {
            is MapboxValue.Expression -> expressionSetter(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> constantSetter(value.value as T)
            else -> {}
        }
    }

    /**
     * Works like the overload above, except that the constant is first cast to ST and then passed
     * through constantMap, which gives the type constantSetter takes.
     */
    protected inline fun <reified ST, MT> setMapboxValue(
        value: MapboxValue?,
        constantMap: (ST) -> MT,
        expressionSetter: (Expression) -> Unit,
        constantSetter: (MT) -> Unit
    ) {
        when (value) {
            is MapboxValue.Expression -> expressionSetter(value.mapboxExpression.toMbxAndroidExpression().expression)
            is MapboxValue.Constant -> constantSetter(constantMap(value.value as ST))
            else -> {}
        }
    }
}
