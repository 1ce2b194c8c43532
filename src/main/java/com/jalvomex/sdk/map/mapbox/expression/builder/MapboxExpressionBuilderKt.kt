/*
 * Adds null-tolerant helpers over the expression builder. The lt overloads emit a typed literal,
 * or a fallback default when the value is null. ltGeneric picks the overload from a value's
 * runtime type. The value helpers accept either a prebuilt expression or a constant wrapped in
 * MapboxValue.
 */
@file:JvmName("MapboxExpressionBuilderKt")

package com.jalvomex.sdk.map.mapbox.expression.builder

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

fun MapboxExpressionBuilder.lt(value: Double?, default: Double = 0.0) {
    when {
        value != null ->
            literalDouble(value)
        else ->
            literalDouble(default)
    }
}

fun MapboxExpressionBuilder.lt(value: Long?, default: Long = 0L) {
    when {
        value != null ->
            literalLong(value)
        else ->
            literalLong(default)
    }
}

/**
 * Int is widened to Long, so lt(5) emits literal 5L and lt(null as Int?) emits 0L.
 */
fun MapboxExpressionBuilder.lt(value: Int?, default: Int = 0) {
    when {
        value != null ->
            literalLong(value.toLong())
        else ->
            literalLong(default.toLong())
    }
}

fun MapboxExpressionBuilder.lt(value: String?, default: String = "") {
    when {
        value != null ->
            literalString(value)
        else ->
            literalString(default)
    }
}

fun MapboxExpressionBuilder.lt(value: Boolean?, default: Boolean = false) {
    when {
        value != null ->
            literalBoolean(value)
        else ->
            literalBoolean(default)
    }
}

fun MapboxExpressionBuilder.lt(value: Collection<Any>?, default: Collection<Any> = emptyList()) {
    when {
        value != null ->
            literalArray(value)
        else ->
            literalArray(default)
    }
}

/**
 * Any type outside the branches below reaches the else branch and throws, and so does a null
 * value, because it matches no is check.
 */
fun <T> MapboxExpressionBuilder.ltGeneric(value: T) {
    when (value) {
        is Double -> lt(value)
        is Long -> lt(value)
        is Int -> lt(value)
        is String -> lt(value)
        is Boolean -> lt(value)
        is Collection<*> -> {
            value as Collection<Any> // runtime is still happy(unchecked) and we can ignore rule
            lt(value)
        }
        else -> {
            throw IllegalArgumentException("Unsupported constant type $value")
        }
    }
}

/**
 * A null value, or any other MapboxValue kind, adds no argument, so the enclosing operator
 * receives fewer arguments.
 */
fun MapboxExpressionBuilder.value(value: MapboxValue?) {
    if (value is MapboxValue.Expression) {
        expression(value.mapboxExpression)
    } else if (value is MapboxValue.Constant) {
        ltGeneric(value.value)
    }
}

fun <C> MapboxExpressionBuilder.value(value: MapboxValue?, o: C) {
    if (value is MapboxValue.Expression) {
        expression(value.mapboxExpression)
    } else if (value is MapboxValue.Constant) {
        ltGeneric(value.value)
    } else if (value == null) {
        ltGeneric(o)
    }
}
