/*
 * Lets any map layer build a styling expression through its own factory and get a MapboxValue.
 */
@file:JvmName("MapLayerKt")

package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue

/**
 * The block runs with expressionFactory as its receiver, so factory members are called
 * unqualified.
 */
fun MapLayer<*, *, *>.exp(expressionBlock: MapboxExpressionFactory.() -> MapboxExpression): MapboxValue {
    return expressionFactory.expressionBlock().toMapboxValue()
}
