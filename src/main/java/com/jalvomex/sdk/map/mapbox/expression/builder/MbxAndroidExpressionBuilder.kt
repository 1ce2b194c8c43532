/*
 * Implements the expression builder on top of the Mapbox Android Expression.ExpressionBuilder,
 * forwarding each leaf call to it as an argument. Operator calls go through applyOperator, which
 * lets the Mapbox builder create a nested builder for that operator. applyOperator wraps the
 * nested builder in a fresh instance of this class, so the caller's block fills the nested
 * expression rather than the outer one. Nesting blocks therefore mirrors the expression tree, and
 * build wraps the Mapbox result in MbxAndroidExpression.
 */
package com.jalvomex.sdk.map.mapbox.expression.builder

import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MbxAndroidExpression
import com.jalvomex.sdk.map.mapbox.expression.toMbxAndroidExpression
import com.jalvomex.sdk.resources.ColorResource
import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * builder is open so the interpolate subclass can expose the same object under its narrower type.
 */
open class MbxAndroidExpressionBuilder(
    open val builder: Expression.ExpressionBuilder,
) : MapboxExpressionBuilder {

    /**
     * Starts a new top-level expression named by a style operator, for example "==", whose
     * arguments come from later calls on this instance.
     */
    constructor(operator: String) : this(Expression.ExpressionBuilder(operator))

    override fun build(): MapboxExpression {
        return MbxAndroidExpression(builder.build())
    }

    /**
     * Arguments are added in the order the block calls them, so subtract { lt(10.0); lt(3.0) }
     * yields 10 minus 3.
     */
    override fun subtract(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::subtract, block)
    }

    override fun product(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::product, block)
    }

    override fun division(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::division, block)
    }

    override fun sum(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::sum, block)
    }

    override fun all(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::all, block)
    }

    override fun any(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::any, block)
    }

    override fun not(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::not, block)
    }

    override fun get(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::get, block)
    }

    override fun eq(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::eq, block)
    }

    override fun neq(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::neq, block)
    }

    override fun greaterThan(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::gt, block)
    }

    override fun greaterThanOrEqual(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::gte, block)
    }

    override fun lessThan(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::lt, block)
    }

    override fun lessThanOrEqual(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::lte, block)
    }

    override fun at(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::at, block)
    }

    override fun switchCase(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::switchCase, block)
    }

    override fun inExpression(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::inExpression, block)
    }

    /**
     * Does not use applyOperator because the Mapbox interpolate lambda receives an
     * InterpolatorBuilder. That builder is wrapped in the interpolate subclass to expose linear,
     * exponential and cubicBezier.
     */
    override fun interpolate(block: MapboxInterpolateExpressionBuilder.() -> Unit) {
        builder.interpolate {
            block(MbxAndroidInterpolateExpressionBuilder(this))
        }
    }

    override fun step(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::step, block)
    }

    override fun zoom() {
        builder.zoom()
    }

    override fun rgb(red: Double, green: Double, blue: Double) {
        builder.rgb(red, green, blue)
    }

    override fun rgba(red: Double, green: Double, blue: Double, alpha: Double) {
        builder.rgba(red, green, blue, alpha)
    }

    /**
     * Passes the resource's packed colorInt value to the Mapbox color helper.
     */
    override fun color(color: ColorResource) {
        builder.color(color.colorInt)
    }

    override fun upcase(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::upcase, block)
    }

    override fun concat(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::concat, block)
    }

    override fun length(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::length, block)
    }

    override fun toString(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::toString, block)
    }

    override fun expression(expression: MapboxExpression) {
        // Converts to the Mapbox-backed form so its underlying Mapbox Expression can be appended
        // unchanged as one argument.
        val mapboxExpression = expression.toMbxAndroidExpression()
        builder.addArgument(mapboxExpression.expression)
    }

    override fun boolean(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::boolean_, block)
    }

    override fun literalDouble(value: Double) {
        builder.literal(value)
    }

    override fun literalLong(value: Long) {
        builder.literal(value)
    }

    override fun literalBoolean(value: Boolean) {
        builder.literal(value)
    }

    override fun literalString(value: String) {
        builder.literal(value)
    }

    override fun literalArray(value: Collection<Any>) {
        // The collection is copied to a List before being passed as a literal array.
        builder.literal(value.toList())
    }

    override fun has(property: String) {
        builder.has(property)
    }

    // Wraps the nested Mapbox builder so the block can fill it through this interface.
    protected inline fun applyOperator(
        operator: (block: Expression.ExpressionBuilder.() -> Unit) -> Unit,
        noinline block: MapboxExpressionBuilder.() -> Unit,
    ) {
        // The lambda runs with the nested Mapbox builder as this. block is noinline because it is
        // captured inside that lambda rather than called directly.
        operator {
            block(MbxAndroidExpressionBuilder(this))
        }
    }
}
