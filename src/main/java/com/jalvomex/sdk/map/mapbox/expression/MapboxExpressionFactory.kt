/*
 * Declares the engine-neutral operations for building map style expressions. Each operator method
 * takes a lambda that runs with a builder as its receiver to supply the operator's operands, and
 * returns the result as an opaque MapboxExpression. interpolate uses its own interpolate builder
 * instead of the general one. zoom, rgb, rgba and color need no builder and take their inputs as
 * plain arguments. MbxAndroidExpressionFactory implements the interface with the Mapbox Android
 * expression DSL.
 */
package com.jalvomex.sdk.map.mapbox.expression

import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxInterpolateExpressionBuilder
import com.jalvomex.sdk.resources.ColorResource

interface MapboxExpressionFactory {
    fun all(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun any(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun at(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun switchCase(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun inExpression(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    /**
     * Takes MapboxInterpolateExpressionBuilder rather than the general builder, so interpolation
     * operands are supplied through that separate builder type.
     */
    fun interpolate(builder: MapboxInterpolateExpressionBuilder.() -> Unit): MapboxExpression

    fun step(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun zoom(): MapboxExpression

    fun rgb(red: Double, green: Double, blue: Double): MapboxExpression

    fun rgba(red: Double, green: Double, blue: Double, alpha: Double): MapboxExpression

    fun color(color: ColorResource): MapboxExpression

    fun array(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun upcase(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun concat(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun length(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    /**
     * Overloads Any.toString through its builder parameter rather than overriding it, so the
     * no-argument toString of the factory object is unchanged.
     */
    fun toString(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun coalesce(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun has(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun get(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun sum(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun product(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun subtract(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun division(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun eq(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun neq(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression

    fun not(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression
}
