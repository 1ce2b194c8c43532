/*
 * Wraps the value types an analytics event parameter can take as a closed set of data classes.
 * Each one passes its payload up as the base value. Companion factories return the base type, so
 * callers hold AnalyticsEventParameterValue rather than a subtype.
 */
package com.jalvomex.analytics

sealed class AnalyticsEventParameterValue(val value: Any) {
    /**
     * Because this is final, the data class subtypes don't generate their own toString, so Int(5)
     * prints "5" rather than "Int(integer=5)".
     */
    final override fun toString(): kotlin.String = value.toString()

    data class Int(val integer: kotlin.Int) : AnalyticsEventParameterValue(integer)
    data class Long(val long: kotlin.Long) : AnalyticsEventParameterValue(long)
    data class Float(val float: kotlin.Float) : AnalyticsEventParameterValue(float)
    data class String(val string: kotlin.String) : AnalyticsEventParameterValue(string)
    data class Boolean(val boolean: kotlin.Boolean) : AnalyticsEventParameterValue(boolean)
    /**
     * Elements are untyped, and toString gives the list's own form, for example "[a, b]".
     */
    data class List(val list: kotlin.collections.List<Any>) : AnalyticsEventParameterValue(list)

    companion object {
        fun integer(value: kotlin.Int): AnalyticsEventParameterValue = Int(value)
        fun long(value: kotlin.Long): AnalyticsEventParameterValue = Long(value)
        fun float(value: kotlin.Float): AnalyticsEventParameterValue = Float(value)
        fun string(value: kotlin.String): AnalyticsEventParameterValue = String(value)
        fun boolean(value: kotlin.Boolean): AnalyticsEventParameterValue = Boolean(value)
        fun list(value: kotlin.collections.List<Any>): AnalyticsEventParameterValue = List(value)
    }
}
