/*
 * Converts Kotlin values into Gson elements recursively: scalars become primitives, maps become
 * objects keyed by each key's toString, and lists become arrays.
 */
@file:JvmName("MbxAndroidFeatureFactoryKt")

package map.mapbox.feature

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun createJsonPrimitive(value: Any?): JsonElement =
    when (value) {
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        is Map<*, *> -> {
            val json = JsonObject()
            // Null values are skipped rather than stored as JsonNull, so mapOf("a" to null)
            // becomes an empty object, and null list items are dropped the same way.
            value.forEach { (key, obj) ->
                obj ?: return@forEach
                json.add(key.toString(), createJsonPrimitive(obj))
            }
            json
        }
        is List<*> -> {
            val jsonArray = JsonArray()
            value.forEach {
                it?.let {
                    jsonArray.add(createJsonPrimitive(it))
                }
            }
            jsonArray
        }
        else -> {
            throw IllegalArgumentException()
        }
    }
