/*
 * Recursively converts a Kotlin value into a Gson element for feature properties. Scalars become
 * primitives, lists become arrays and maps become objects, and nested values are converted the
 * same way, so a value of any other type throws IllegalArgumentException at any depth.
 */
@file:JvmName("MbxAndroidFeatureFactoryKt")

package com.jalvomex.sdk.map.mapbox.feature

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

// Null entries inside lists and maps are skipped; a null value itself is rejected.
internal fun createJsonPrimitive(value: Any?): JsonElement {
    return when (value) {
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        is List<*> -> {
            val jsonArray = JsonArray()
            // Skipping nulls shifts the positions of later items, so [1, null, 2] becomes [1, 2].
            value.forEach {
                if (it != null) {
                    jsonArray.add(createJsonPrimitive(it))
                }
            }
            jsonArray
        }
        is Map<*,*> -> {
           JsonObject().apply {
               value.forEach { (k, v) ->
                   if (v != null) {
                       // Keys are stringified with toString, so a map {1 to "a"} becomes the JSON
                       // object {"1": "a"}.
                       add(k.toString(), createJsonPrimitive(v))
                   }
               }
           }
        }
        else -> throw IllegalArgumentException()
    }
}
