// Stand-in for the Mapbox Maps SDK (com.mapbox.bindgen, not served by any registry): replaces
// Value, the untyped style value that properties, expressions and queries pass around.
package com.mapbox.bindgen

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Holds null, a Double, Long, String or Boolean, a list of values or a map of values; equality
 * follows the contents and toString gives the JSON form.
 */
open class Value internal constructor(val contents: Any?) {
    constructor(value: Double) : this(value as Any?)
    constructor(value: Long) : this(value as Any?)
    constructor(value: String) : this(value as Any?)
    constructor(value: Boolean) : this(value as Any?)
    constructor(value: List<Value>) : this(value as Any?)
    constructor(value: Map<String, Value?>) : this(value as Any?)

    override fun equals(other: Any?): Boolean = other is Value && contents == other.contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = toJsonElement().toString()

    private fun toJsonElement(): JsonElement = when (val value = contents) {
        null -> JsonNull.INSTANCE
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is List<*> -> JsonArray().apply { value.forEach { add(jsonOf(it)) } }
        is Map<*, *> -> JsonObject().apply { value.forEach { (key, element) -> add(key.toString(), jsonOf(element)) } }
        else -> JsonPrimitive(value.toString())
    }

    private fun jsonOf(element: Any?): JsonElement = (element as? Value)?.toJsonElement() ?: JsonNull.INSTANCE

    /**
     * There is no fromJson, and valueOf is internal, whereas Mapbox's Value offers Value.fromJson
     * and public valueOf for callers outside the SDK.
     */
    companion object {
        @JvmStatic
        fun nullValue(): Value = Value(null as Any?)

        /**
         * Wraps a plain Kotlin value: Int widens to Long and Float to Double, lists and maps
         * convert element by element.
         */
        internal fun valueOf(value: Any?): Value = when (value) {
            null -> nullValue()
            is Value -> value
            is Int -> Value(value.toLong())
            is Float -> Value(value.toDouble())
            is Number, is String, is Boolean -> Value(value as Any?)
            is Collection<*> -> Value(value.map { valueOf(it) })
            is Map<*, *> -> Value(value.entries.associate { (key, element) -> key.toString() to valueOf(element) })
            else -> Value(value.toString())
        }
    }
}
