/*
 * Implements the factory on top of the Mapbox Android style expression DSL. Most operators pass
 * the matching companion function of Expression to createOperator. That helper runs the caller's
 * lambda against an MbxAndroidExpressionBuilder wrapping the native builder, then wraps the
 * resulting Expression in MbxAndroidExpression. interpolate and step follow the same pattern
 * written out inline, interpolate with its own builder type. zoom, rgb, rgba and color call the
 * native functions directly with their arguments. The class holds no state, so any number of calls
 * can go through one instance.
 */
package com.jalvomex.sdk.map.mapbox.expression

import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxInterpolateExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.MbxAndroidExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.MbxAndroidInterpolateExpressionBuilder
import com.jalvomex.sdk.resources.ColorResource
import com.mapbox.maps.extension.style.expressions.generated.Expression

class MbxAndroidExpressionFactory : MapboxExpressionFactory {
    override fun all(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        // The declared type of createOperator's operator parameter makes this reference resolve to
        // the overload of Expression.all that takes a builder lambda. Every other builder-based
        // operator below depends on the same overload selection.
        return createOperator(Expression.Companion::all, builder)
    }

    override fun any(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::any, builder)
    }

    override fun at(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::at, builder)
    }

    override fun switchCase(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::switchCase, builder)
    }

    override fun inExpression(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::inExpression, builder)
    }

    /**
     * Not routed through createOperator because the caller's lambda expects a
     * MapboxInterpolateExpressionBuilder, which does not match createOperator's block type.
     */
    override fun interpolate(builder: MapboxInterpolateExpressionBuilder.() -> Unit): MapboxExpression {
        return MbxAndroidExpression(
            expression = Expression.interpolate {
                // The native interpolate builder is wrapped in
                // MbxAndroidInterpolateExpressionBuilder, so operands the caller adds go straight
                // into the native expression being built.
                builder.invoke(MbxAndroidInterpolateExpressionBuilder(this))
            }
        )
    }

    /**
     * Same wrapping as createOperator, written inline, so the operands of step are added through
     * the general MbxAndroidExpressionBuilder.
     */
    override fun step(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return MbxAndroidExpression(
            expression = Expression.step {
                builder.invoke(MbxAndroidExpressionBuilder(this))
            }
        )
    }

    override fun zoom(): MapboxExpression {
        return MbxAndroidExpression(
            expression = Expression.zoom()
        )
    }

    override fun rgb(red: Double, green: Double, blue: Double): MapboxExpression {
        return MbxAndroidExpression(
            expression = Expression.rgb(red, green, blue)
        )
    }

    override fun rgba(red: Double, green: Double, blue: Double, alpha: Double): MapboxExpression {
        return MbxAndroidExpression(
            expression = Expression.rgba(red, green, blue, alpha)
        )
    }

    override fun color(color: ColorResource): MapboxExpression {
        // The ColorResource is reduced to its colorInt at this point, so the expression holds a
        // fixed color value rather than a reference to the resource.
        return MbxAndroidExpression(
            expression = Expression.color(color.colorInt)
        )
    }

    override fun array(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::array, builder)
    }

    override fun upcase(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::upcase, builder)
    }

    override fun concat(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::concat, builder)
    }

    override fun length(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::length, builder)
    }

    override fun toString(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        // The type of createOperator's operator parameter makes this reference resolve to the
        // builder-taking toString of Expression, not to Any.toString.
        return createOperator(Expression.Companion::toString, builder)
    }

    override fun coalesce(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::coalesce, builder)
    }

    override fun has(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::has, builder)
    }

    override fun get(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::get, builder)
    }

    override fun sum(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::sum, builder)
    }

    override fun product(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::product, builder)
    }

    override fun subtract(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::subtract, builder)
    }

    override fun division(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::division, builder)
    }

    override fun eq(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::eq, builder)
    }

    override fun neq(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::neq, builder)
    }

    override fun not(builder: MapboxExpressionBuilder.() -> Unit): MapboxExpression {
        return createOperator(Expression.Companion::not, builder)
    }

    // Runs the given Mapbox operator, exposing its native builder through the SDK builder interface
    private fun createOperator(
        operator: (Expression.ExpressionBuilder.() -> Unit) -> Expression,
        block: MapboxExpressionBuilder.() -> Unit
    ): MapboxExpression {
        // Each call wraps the native builder in a fresh MbxAndroidExpressionBuilder. Because block
        // runs inside operator's lambda, every operand it adds is in place before operator returns
        // the built Expression.
        return MbxAndroidExpression(
            expression = operator {
                block.invoke(MbxAndroidExpressionBuilder(this))
            }
        )
    }
}
