/*
 * Adds type tests and unwrapping to AnalyticsEventParameterValue, and JvmName exposes them to Java
 * as static methods of AnalyticsEventParameterValueKt. Each asX casts without checking, so calling
 * it on another subtype throws ClassCastException; test with the matching isX first.
 */
@file:JvmName("AnalyticsEventParameterValueKt")

package com.jalvomex.analytics

fun AnalyticsEventParameterValue.isInt() = this is AnalyticsEventParameterValue.Int
fun AnalyticsEventParameterValue.asInt(): Int = (this as AnalyticsEventParameterValue.Int).integer

fun AnalyticsEventParameterValue.isLong() = this is AnalyticsEventParameterValue.Long
fun AnalyticsEventParameterValue.asLong(): Long = (this as AnalyticsEventParameterValue.Long).long

fun AnalyticsEventParameterValue.isFloat() = this is AnalyticsEventParameterValue.Float
fun AnalyticsEventParameterValue.asFloat(): Float = (this as AnalyticsEventParameterValue.Float).float

fun AnalyticsEventParameterValue.isString() = this is AnalyticsEventParameterValue.String
fun AnalyticsEventParameterValue.asString(): String = (this as AnalyticsEventParameterValue.String).string

fun AnalyticsEventParameterValue.isBoolean() = this is AnalyticsEventParameterValue.Boolean
fun AnalyticsEventParameterValue.asBoolean(): Boolean = (this as AnalyticsEventParameterValue.Boolean).boolean

fun AnalyticsEventParameterValue.isList() = this is AnalyticsEventParameterValue.List
fun AnalyticsEventParameterValue.asList(): List<Any> = (this as AnalyticsEventParameterValue.List).list
/**
 * Joins the elements' toString results with commas and no spaces, so [1, "a"] gives "1,a" and an
 * empty list gives "".
 */
fun AnalyticsEventParameterValue.asFormattedList(): String = (this as AnalyticsEventParameterValue.List).list.joinToString(",")
