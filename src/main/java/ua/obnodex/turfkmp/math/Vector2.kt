/*
 * A value class over a shared DoubleArray: x and y read its first two slots on each access, so
 * later writes to the array show through.
 */
package ua.obnodex.turfkmp.math

import kotlin.jvm.JvmInline

@JvmInline
value class Vector2(val xy: DoubleArray) {
    init {
        // Extra elements are kept, so a Vector3's array can back a Vector2 without copying.
        require(xy.size >= 2)
    }

    val x get() = xy[0]
    val y get() = xy[1]
}

/**
 * Reuses the receiver as the backing array.
 */
fun DoubleArray.asVector2() = Vector2(this)
