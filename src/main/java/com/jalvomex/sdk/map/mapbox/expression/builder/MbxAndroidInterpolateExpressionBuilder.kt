/*
 * Specializes the Android builder for interpolate blocks, holding the Mapbox InterpolatorBuilder
 * under a narrowed builder property so the curve methods can reach it while the inherited methods
 * keep working on the same object.
 */
package com.jalvomex.sdk.map.mapbox.expression.builder

import com.mapbox.maps.extension.style.expressions.generated.Expression

class MbxAndroidInterpolateExpressionBuilder(
    override val builder: Expression.InterpolatorBuilder,
) : MbxAndroidExpressionBuilder(builder), MapboxInterpolateExpressionBuilder {

    override fun linear() {
        builder.linear()
    }

    override fun exponential(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::exponential, block)
    }

    override fun cubicBezier(block: MapboxExpressionBuilder.() -> Unit) {
        applyOperator(builder::cubicBezier, block)
    }
}
