/*
 * Wraps an expression as a MapboxValue so it can be passed wherever constants are also accepted.
 */
@file:JvmName("MapboxExpressionKt")

package com.jalvomex.sdk.map.mapbox.expression

fun MapboxExpression.toMapboxValue(): MapboxValue {
    return MapboxValue.Expression(this)
}
