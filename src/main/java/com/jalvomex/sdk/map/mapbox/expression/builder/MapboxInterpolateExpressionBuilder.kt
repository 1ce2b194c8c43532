/*
 * Extends the expression builder with the choice of interpolation curve for interpolate blocks.
 */
package com.jalvomex.sdk.map.mapbox.expression.builder

interface MapboxInterpolateExpressionBuilder: MapboxExpressionBuilder {
    fun linear()

    fun exponential(block: MapboxExpressionBuilder.() -> Unit)

    fun cubicBezier(block: MapboxExpressionBuilder.() -> Unit)
}
