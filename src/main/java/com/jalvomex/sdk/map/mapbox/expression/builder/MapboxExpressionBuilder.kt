/*
 * Declares a nested builder language for map style expressions. Operator methods take a block
 * whose calls supply that operator's arguments in call order. Leaf methods such as zoom, rgb or
 * the literal methods each add one value. Implementations collect these calls, and build returns
 * the finished MapboxExpression.
 */
package com.jalvomex.sdk.map.mapbox.expression.builder

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.resources.ColorResource

interface MapboxExpressionBuilder {
    fun build(): MapboxExpression
    fun subtract(block: MapboxExpressionBuilder.() -> Unit)
    fun product(block: MapboxExpressionBuilder.() -> Unit)
    fun division(block: MapboxExpressionBuilder.() -> Unit)
    fun sum(block: MapboxExpressionBuilder.() -> Unit)
    fun all(block: MapboxExpressionBuilder.() -> Unit)
    fun any(block: MapboxExpressionBuilder.() -> Unit)
    fun not(block: MapboxExpressionBuilder.() -> Unit)
    fun get(block: MapboxExpressionBuilder.() -> Unit)
    fun eq(block: MapboxExpressionBuilder.() -> Unit)
    fun neq(block: MapboxExpressionBuilder.() -> Unit)
    fun greaterThan(block: MapboxExpressionBuilder.() -> Unit)
    fun greaterThanOrEqual(block: MapboxExpressionBuilder.() -> Unit)
    fun lessThan(block: MapboxExpressionBuilder.() -> Unit)
    fun lessThanOrEqual(block: MapboxExpressionBuilder.() -> Unit)
    fun at(block: MapboxExpressionBuilder.() -> Unit)
    fun switchCase(block: MapboxExpressionBuilder.() -> Unit)
    fun inExpression(block: MapboxExpressionBuilder.() -> Unit)
    /**
     * Its block receives the wider interpolate builder, so the interpolation type can be chosen
     * alongside the other arguments.
     */
    fun interpolate(block: MapboxInterpolateExpressionBuilder.() -> Unit)
    fun step(block: MapboxExpressionBuilder.() -> Unit)
    /**
     * Takes no block because it adds the zoom level as a single argument with no inputs.
     */
    fun zoom()
    fun rgb(red: Double, green: Double, blue: Double)
    fun rgba(red: Double, green: Double, blue: Double, alpha: Double)
    fun color(color: ColorResource)
    fun upcase(block: MapboxExpressionBuilder.() -> Unit)
    fun concat(block: MapboxExpressionBuilder.() -> Unit)
    fun length(block: MapboxExpressionBuilder.() -> Unit)
    fun toString(block: MapboxExpressionBuilder.() -> Unit)

    /**
     * Appends an already built expression as one argument, so separately built parts can be reused
     * inside a larger one.
     */
    fun expression(expression: MapboxExpression)
    fun boolean(block: MapboxExpressionBuilder.() -> Unit)
    fun literalDouble(value: Double)
    fun literalLong(value: Long)
    fun literalBoolean(value: Boolean)
    fun literalString(value: String)
    fun literalArray(value: Collection<Any>)
    fun has(property: String)
}
