/*
 * Builds and combines transforms without mutating anything: every builder, times and inverseMatrix
 * return a new matrix over a fresh array, so a Matrix4 never changes once it is made. Points go
 * through as Vector4 row vectors. perspective maps camera space to clip space, and inverseMatrix
 * undoes a finished chain.
 */
package ua.obnodex.turfkmp.math

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import ua.obnodex.turfkmp.core.Radians

/**
 * A 4x4 matrix for row vectors (v' = v * M), stored row by row; a translation sits in the last
 * row. The builders (translated, rotatedX, rotatedZ, scaled) put their step before the receiver's,
 * so in a chain the last call is the first step a point goes through.
 */
class Matrix4 private constructor(private val m: DoubleArray) {

    /**
     * Row-major index: row r, column c sits at r*4+c, so get(3, 0) is the x translation.
     */
    operator fun get(row: Int, column: Int): Double = m[row * 4 + column]

    /**
     * This matrix first, then [other].
     */
    operator fun times(other: Matrix4): Matrix4 = Matrix4(DoubleArray(16) { i ->
        val row = i / 4
        // Element i of the result is row i/4, column i%4. For example, i=6 is this matrix's row 1
        // dotted with other's column 2.
        val column = i % 4
        (0..3).sumOf { k -> this[row, k] * other[k, column] }
    })

    /**
     * The vector fills the last row, so (x, y, z, 1) times T adds it: (1, 2, 3, 1) translated by
     * (10, 0, 0) gives (11, 2, 3, 1).
     */
    fun translated(vector: Vector3): Matrix4 = of(
        1.0, 0.0, 0.0, 0.0,
        0.0, 1.0, 0.0, 0.0,
        0.0, 0.0, 1.0, 0.0,
        vector.x, vector.y, vector.z, 1.0,
    ) * this

    /**
     * A zero component collapses that axis and makes every chain containing it singular, so
     * inverseMatrix then throws.
     */
    fun scaled(vector: Vector3): Matrix4 = of(
        vector.x, 0.0, 0.0, 0.0,
        0.0, vector.y, 0.0, 0.0,
        0.0, 0.0, vector.z, 0.0,
        0.0, 0.0, 0.0, 1.0,
    ) * this

    /**
     * Turns y towards z by [angle] (right-handed, counterclockwise seen from +x).
     */
    fun rotatedX(angle: Radians): Matrix4 {
        // At angle π/2, c=0 and s=1, so the row vector (0, 1, 0) maps to (0, 0, 1).
        val c = cos(angle.value)
        val s = sin(angle.value)
        return of(
            1.0, 0.0, 0.0, 0.0,
            0.0, c, s, 0.0,
            0.0, -s, c, 0.0,
            0.0, 0.0, 0.0, 1.0,
        ) * this
    }

    /**
     * Turns x towards y by [angle] (right-handed, counterclockwise seen from +z).
     */
    fun rotatedZ(angle: Radians): Matrix4 {
        // At angle π/2, the row vector (1, 0, 0) maps to (0, 1, 0).
        val c = cos(angle.value)
        val s = sin(angle.value)
        return of(
            c, s, 0.0, 0.0,
            -s, c, 0.0, 0.0,
            0.0, 0.0, 1.0, 0.0,
            0.0, 0.0, 0.0, 1.0,
        ) * this
    }

    /**
     * Gauss-Jordan elimination with partial pivoting; a singular matrix has no inverse and throws.
     */
    val inverseMatrix: Matrix4
        get() {
            // Both arrays are copies, so the receiver and identity stay untouched. The row steps
            // that reduce a to the identity are applied to the identity copy as well, which turns
            // it into the inverse.
            val a = m.copyOf()
            val inverse = identity.m.copyOf()
            for (column in 0..3) {
                // Only rows at or below the diagonal are candidates, because rows above already
                // hold finished pivots. The largest magnitude is chosen to limit rounding error.
                val pivot = (column..3).maxBy { abs(a[it * 4 + column]) }
                // Compared against exact zero, so only an exactly zero pivot throws
                // IllegalStateException.
                check(a[pivot * 4 + column] != 0.0) { "Matrix is not invertible" }
                // Every swap and row operation is mirrored on inverse; that pairing is what makes
                // inverse the product of all the steps.
                swapRows(a, pivot, column)
                swapRows(inverse, pivot, column)
                // Read before the loop, because the loop sets this very element to 1 when k equals
                // column.
                val divisor = a[column * 4 + column]
                for (k in 0..3) {
                    a[column * 4 + k] /= divisor
                    inverse[column * 4 + k] /= divisor
                }
                for (row in 0..3) {
                    // Subtracting factor times the normalized pivot row zeroes this column in
                    // every other row. Rows already holding zero are skipped.
                    val factor = a[row * 4 + column]
                    if (row == column || factor == 0.0) continue
                    for (k in 0..3) {
                        a[row * 4 + k] -= factor * a[column * 4 + k]
                        inverse[row * 4 + k] -= factor * inverse[column * 4 + k]
                    }
                }
            }
            return Matrix4(inverse)
        }

    companion object {
        /**
         * No method writes into m after construction, so builders started from this shared
         * instance never alter it.
         */
        val identity = of(
            1.0, 0.0, 0.0, 0.0,
            0.0, 1.0, 0.0, 0.0,
            0.0, 0.0, 1.0, 0.0,
            0.0, 0.0, 0.0, 1.0,
        )

        /**
         * OpenGL-style perspective for a camera looking down -z: [fov] is the vertical field of
         * view, [aspect] width over height. Depth runs from -1 at [near] to 1 at [far], and w takes
         * the distance in front of the camera.
         */
        fun perspective(fov: Radians, aspect: Double, near: Double, far: Double): Matrix4 {
            // f is the cotangent of half the field of view. At 90°, f = 1, so the point (0, 1, -1)
            // gets y = 1 and w = 1 and lands on the top edge. near and far must differ, or the
            // depth terms divide by zero.
            val f = 1.0 / tan(fov.value / 2)
            return of(
                f / aspect, 0.0, 0.0, 0.0,
                0.0, f, 0.0, 0.0,
                0.0, 0.0, (far + near) / (near - far), -1.0,
                0.0, 0.0, 2 * far * near / (near - far), 0.0,
            )
        }

        /**
         * Wraps the vararg array directly as storage; every call here passes 16 values in row
         * order.
         */
        private fun of(vararg values: Double) = Matrix4(values)

        private fun swapRows(values: DoubleArray, first: Int, second: Int) {
            // A pivot already on the diagonal needs no swap.
            if (first == second) return
            for (k in 0..3) {
                val swap = values[first * 4 + k]
                values[first * 4 + k] = values[second * 4 + k]
                values[second * 4 + k] = swap
            }
        }
    }
}
