/*
 * Three-component vector over a DoubleArray. The secondary constructor allocates a new array,
 * while the primary one wraps the given array as it is.
 */
package ua.obnodex.turfkmp.math

import kotlin.jvm.JvmInline

@JvmInline
value class Vector3(val xyz: DoubleArray) {
    init {
        require(xyz.size >= 3)
    }

    constructor(x: Double, y: Double, z: Double) : this(doubleArrayOf(x, y, z))

    val x get() = xyz[0]
    val y get() = xyz[1]
    val z get() = xyz[2]

    /**
     * Shares the backing array; z stays in it but Vector2 ignores it.
     */
    val xy get() = Vector2(xyz)
}
