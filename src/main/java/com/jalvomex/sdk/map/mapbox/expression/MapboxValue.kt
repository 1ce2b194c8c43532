/*
 * Closed choice between an expression operand and a plain constant, which may be null.
 */
package com.jalvomex.sdk.map.mapbox.expression

sealed class MapboxValue {
    class Expression(val mapboxExpression: MapboxExpression) : MapboxValue()

    class Constant(val value: Any?) : MapboxValue()
}
