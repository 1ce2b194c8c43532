/*
 * Carries a point from Vector3 through Matrix4 and back: build it with w = 1, multiply by
 * matrices, then call toVector3. A w of 0 at that point yields infinite or NaN components.
 */
package ua.obnodex.turfkmp.math

import kotlin.jvm.JvmInline

/**
 * A homogeneous point: w is 1 for a position and picks up the perspective divisor after a
 * projection.
 */
@JvmInline
value class Vector4(val xyzw: DoubleArray) {
    init {
        require(xyzw.size >= 4)
    }

    /**
     * Copies the components, so the new array is independent of the array behind xyz.
     */
    constructor(xyz: Vector3, w: Double) : this(doubleArrayOf(xyz.x, xyz.y, xyz.z, w))

    /**
     * The row vector times the matrix, so a point passes through matrices in the order they are
     * multiplied.
     */
    operator fun times(matrix: Matrix4): Vector4 = Vector4(DoubleArray(4) { column ->
        (0..3).sumOf { row -> xyzw[row] * matrix[row, column] }
    })

    /**
     * Divides by w, the perspective divide.
     */
    fun toVector3(): Vector3 = Vector3(xyzw[0] / xyzw[3], xyzw[1] / xyzw[3], xyzw[2] / xyzw[3])
}
