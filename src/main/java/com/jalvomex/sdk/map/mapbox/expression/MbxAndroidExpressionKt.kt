/*
 * Converts between the SDK's expression types and Mapbox bindgen Values. toValue turns a
 * MapboxValue into either the wrapped native Expression or a constant from toMapboxConstant, which
 * walks lists and hash maps recursively. toMapboxValue goes the other way.
 */
@file:JvmName("MbxAndroidExpressionKt")

package com.jalvomex.sdk.map.mapbox.expression

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression

fun MapboxExpression.toMbxAndroidExpression(): MbxAndroidExpression {
    // Casts without checking, so a MapboxExpression of any other class makes this throw
    // ClassCastException.
    return this as MbxAndroidExpression
}

fun MapboxValue.toValue(): com.mapbox.bindgen.Value {
    return when (this) {
        is MapboxValue.Expression -> mapboxExpression.toMbxAndroidExpression().expression
        is MapboxValue.Constant -> value?.let { it.toMapboxConstant() } ?: Value.nullValue()
    }
}

/**
 * Only Double, Long, String, List and HashMap are converted; any other type, Int and Boolean
 * included, yields a null Value, as does each null list element.
 */
fun Any.toMapboxConstant(): Value {
    return when (val constant = this) {
        is Double -> Value(constant)
        is Long -> Value(constant)
        is String -> Value(constant)
        is List<*> -> Value(constant.map { element ->
            element?.let { it.toMapboxConstant() } ?: Value.nullValue()
        })
        is HashMap<*, *> -> {
            // Keys that are not Strings are skipped through return@run, while null map values are
            // stored as null entries.
            Value(HashMap<String, Value?>().apply {
                constant.forEach { (key, value) ->
                    run {
                        put(
                            key as? String ?: return@run,
                            value?.let { it.toMapboxConstant() }
                        )
                    }
                }
            })
        }

        else -> Value.nullValue()
    }
}

/**
 * An Expression is itself a Value, so it is wrapped again as an expression; any other Value
 * becomes a Constant holding its contents.
 */
fun <T> Value.toMapboxValue(): MapboxValue {
    return when (this) {
        is Expression -> MapboxValue.Expression(MbxAndroidExpression(this))
        else -> MapboxValue.Constant(contents as? T ?: throw IllegalArgumentException("Value $this doesn't conform type argument"))
    }
}
