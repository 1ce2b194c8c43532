// Stand-in for the Mapbox Maps SDK (com.mapbox.bindgen, not served by any registry): replaces
// Expected, None, DataRef and RecordUtils, the result, unit, buffer and printing helpers.
package com.mapbox.bindgen

import java.nio.ByteBuffer

/**
 * Either an error or a value, never both.
 */
class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = error == null
    val isError: Boolean get() = error != null

    override fun toString(): String = if (isError) "Expected(error=$error)" else "Expected(value=$value)"

    internal companion object {
        fun <E, V> success(value: V): Expected<E, V> = Expected(null, value)
        fun <E, V> failure(error: E): Expected<E, V> = Expected(error, null)
    }
}

/** The value of a successful call that returns nothing. */
object None

/** Raw bytes handed to the map, such as an image's pixels. */
class DataRef(val buffer: ByteBuffer)

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = field.toString()
}
