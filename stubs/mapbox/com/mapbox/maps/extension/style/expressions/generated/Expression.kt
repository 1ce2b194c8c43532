// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.expressions, not served by any
// registry): replaces Expression and its builders. An expression is kept as built, in the style
// specification's form, and prints as its JSON; only queries evaluate filters (Query.kt).
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.bindgen.Value

/**
 * Either an operator with its arguments, held as the list [operator, arguments...], or a literal
 * value; lists and maps are literals wrapped as ["literal", value].
 */
class Expression internal constructor(contents: Any?) : Value(contents) {

    internal constructor(operator: String, arguments: List<Value>) : this(listOf(Value(operator)) + arguments)

    /** Collects the arguments of one operator; each call adds one argument, in order. */
    open class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Value>()

        // Returns Unit, so every builder call here does too; in the SDK these builder calls return
        // the builder itself, so they can be chained.
        fun addArgument(expression: Expression) {
            arguments += expression
        }

        fun build(): Expression = Expression(operator, arguments.toList())

        fun literal(value: Double) = addArgument(literalOf(value))
        fun literal(value: Long) = addArgument(literalOf(value))
        fun literal(value: Boolean) = addArgument(literalOf(value))
        fun literal(value: String) = addArgument(literalOf(value))
        fun literal(value: List<Any>) = addArgument(literalOf(value))

        fun has(property: String) = addArgument(Expression("has", listOf(Value(property))))
        fun zoom() = addArgument(Expression.zoom())
        fun rgb(red: Double, green: Double, blue: Double) = addArgument(Expression.rgb(red, green, blue))
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) =
            addArgument(Expression.rgba(red, green, blue, alpha))
        fun color(color: Int) = addArgument(Expression.color(color))

        fun all(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.all(block))
        fun any(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.any(block))
        fun not(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.not(block))
        fun get(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.get(block))
        fun eq(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.eq(block))
        fun neq(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.neq(block))
        fun gt(block: ExpressionBuilder.() -> Unit) = addArgument(operation(">", block))
        fun gte(block: ExpressionBuilder.() -> Unit) = addArgument(operation(">=", block))
        fun lt(block: ExpressionBuilder.() -> Unit) = addArgument(operation("<", block))
        fun lte(block: ExpressionBuilder.() -> Unit) = addArgument(operation("<=", block))
        fun sum(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.sum(block))
        fun product(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.product(block))
        fun subtract(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.subtract(block))
        fun division(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.division(block))
        fun at(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.at(block))
        fun switchCase(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.switchCase(block))
        fun inExpression(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.inExpression(block))
        fun step(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.step(block))
        fun upcase(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.upcase(block))
        fun concat(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.concat(block))
        fun length(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.length(block))
        fun toString(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.toString(block))
        fun boolean_(block: ExpressionBuilder.() -> Unit) = addArgument(operation("boolean", block))
        fun interpolate(block: InterpolatorBuilder.() -> Unit) = addArgument(Expression.interpolate(block))
    }

    /** The builder of interpolate, which also names the kind of interpolation. */
    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() = addArgument(Expression("linear", emptyList()))
        fun exponential(block: ExpressionBuilder.() -> Unit) = addArgument(operation("exponential", block))
        fun cubicBezier(block: ExpressionBuilder.() -> Unit) = addArgument(operation("cubic-bezier", block))
    }

    companion object {
        internal fun operation(operator: String, block: ExpressionBuilder.() -> Unit): Expression =
            ExpressionBuilder(operator).apply(block).build()

        /** Numbers, strings and booleans stand as they are; lists and maps are wrapped. */
        internal fun literalOf(value: Any): Expression = when (value) {
            is Collection<*>, is Map<*, *> -> Expression("literal", listOf(Value.valueOf(value)))
            else -> Expression(Value.valueOf(value).contents)
        }

        /** A property value as an expression: a constant becomes its literal. */
        internal fun fromValue(value: Value): Expression = value as? Expression ?: literalOf(value.contents ?: "")

        fun all(block: ExpressionBuilder.() -> Unit) = operation("all", block)
        fun any(block: ExpressionBuilder.() -> Unit) = operation("any", block)
        fun not(block: ExpressionBuilder.() -> Unit) = operation("!", block)
        fun get(block: ExpressionBuilder.() -> Unit) = operation("get", block)
        fun get(key: Expression) = Expression("get", listOf(key))
        fun has(block: ExpressionBuilder.() -> Unit) = operation("has", block)
        fun eq(block: ExpressionBuilder.() -> Unit) = operation("==", block)
        fun neq(block: ExpressionBuilder.() -> Unit) = operation("!=", block)
        fun sum(block: ExpressionBuilder.() -> Unit) = operation("+", block)
        fun product(block: ExpressionBuilder.() -> Unit) = operation("*", block)
        fun subtract(block: ExpressionBuilder.() -> Unit) = operation("-", block)
        fun division(block: ExpressionBuilder.() -> Unit) = operation("/", block)
        fun at(block: ExpressionBuilder.() -> Unit) = operation("at", block)
        fun switchCase(block: ExpressionBuilder.() -> Unit) = operation("case", block)
        fun inExpression(block: ExpressionBuilder.() -> Unit) = operation("in", block)
        fun step(block: ExpressionBuilder.() -> Unit) = operation("step", block)
        fun array(block: ExpressionBuilder.() -> Unit) = operation("array", block)
        fun upcase(block: ExpressionBuilder.() -> Unit) = operation("upcase", block)
        fun concat(block: ExpressionBuilder.() -> Unit) = operation("concat", block)
        fun length(block: ExpressionBuilder.() -> Unit) = operation("length", block)
        fun toString(block: ExpressionBuilder.() -> Unit) = operation("to-string", block)
        fun coalesce(block: ExpressionBuilder.() -> Unit) = operation("coalesce", block)
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression =
            InterpolatorBuilder("interpolate").apply(block).build()

        fun zoom() = Expression("zoom", emptyList())
        fun rgb(red: Double, green: Double, blue: Double) = Expression("rgb", listOf(Value(red), Value(green), Value(blue)))
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) =
            Expression("rgba", listOf(Value(red), Value(green), Value(blue), Value(alpha)))

        /** A packed ARGB color int as rgba, with alpha from 0 to 1. */
        fun color(color: Int) = rgba(
            ((color shr 16) and 0xFF).toDouble(),
            ((color shr 8) and 0xFF).toDouble(),
            (color and 0xFF).toDouble(),
            ((color ushr 24) and 0xFF) / 255.0,
        )
    }
}
