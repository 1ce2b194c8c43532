/*
 * Angle in degrees, kept as a serializable inline Double whose operators return Degrees again so
 * chains stay typed. No operator normalizes the value; only toRadians and bearingToAzimuth reduce
 * it modulo 360. The top-level Int and Double extensions let a plain number sit on the left side.
 */
package ua.obnodex.turfkmp.core

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import kotlin.math.PI
import kotlin.ranges.coerceIn

@Serializable
@JvmInline
value class Degrees(val value: Double) {
    /**
     * Reduces modulo 360 before scaling, so 450 becomes PI/2; the sign survives the remainder, so
     * -90 gives -PI/2.
     */
    fun toRadians() = (value % 360 * PI / 180).asRadians()

    /**
     * Maps any bearing into [0, 360): -90 keeps remainder -90 and gains 360 to become 270, while
     * 370 becomes 10.
     */
    @Suppress("MagicNumber")
    fun bearingToAzimuth(): Degrees =
        (value % 360).let {
            (if (it < 0) it + 360 else it).asDegrees()
        }

    operator fun compareTo(degrees: Degrees): Int = value.compareTo(degrees.value)

    operator fun compareTo(other: Int): Int = value.compareTo(other)

    operator fun compareTo(other: Double): Int = value.compareTo(other)

    operator fun plus(degrees: Degrees): Degrees = (value + degrees.value).asDegrees()

    operator fun plus(other: Double): Degrees = (value + other).asDegrees()

    operator fun plus(other: Int): Degrees = (value + other).asDegrees()

    operator fun minus(degrees: Degrees): Degrees = (value - degrees.value).asDegrees()

    operator fun minus(other: Double): Degrees = (value - other).asDegrees()

    operator fun minus(other: Int): Degrees = (value - other).asDegrees()

    operator fun unaryMinus(): Degrees = (-value).asDegrees()

    operator fun times(degrees: Degrees): Degrees = (value * degrees.value).asDegrees()

    operator fun times(other: Int): Degrees = (value * other).asDegrees()

    operator fun times(other: Double): Degrees = (value * other).asDegrees()

    operator fun div(degrees: Degrees): Degrees = (value / degrees.value).asDegrees()

    operator fun div(other: Int): Degrees = (value / other).asDegrees()

    operator fun div(other: Double): Degrees = (value / other).asDegrees()

    /**
     * Kotlin remainder keeps the dividend's sign, so -370 % 360 gives -10, not 350.
     */
    operator fun rem(other: Int): Degrees = (value % other).asDegrees()

    operator fun rem(other: Double): Degrees = (value % other).asDegrees()

    /**
     * Clamps rather than wraps, and throws when minValue exceeds maxValue, as the standard
     * coerceIn does.
     */
    fun coerceIn(minValue: Degrees, maxValue: Degrees): Degrees =
        value.coerceIn(minValue.value, maxValue.value).asDegrees()
}

operator fun Int.plus(degrees: Degrees): Degrees = (this + degrees.value).asDegrees()

operator fun Double.plus(degrees: Degrees): Degrees = (this + degrees.value).asDegrees()

operator fun Int.minus(degrees: Degrees): Degrees = (this - degrees.value).asDegrees()

operator fun Double.minus(degrees: Degrees): Degrees = (this - degrees.value).asDegrees()
