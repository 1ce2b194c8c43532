/*
 * Angle in radians as a serializable inline Double, mirroring Degrees with typed operators that
 * never normalize. It converts to degrees with wrapping at a full turn and to Length by scaling
 * with a unit's factor.
 */
package ua.obnodex.turfkmp.core

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import kotlin.math.PI
import kotlin.math.abs
import kotlin.ranges.coerceIn

@Serializable
@JvmInline
value class Radians(val value: Double) {

    /**
     * The remainder by 2PI comes first, so 3PI yields 180 degrees and -PI/2 keeps its sign as -90.
     */
    fun toDegrees() = (value % (PI * 2) * 180 / PI).asDegrees()

    /**
     * Inverse of Length.toRadians: 1.0 radian in KILOMETERS gives 6371.0088.
     */
    fun toLength(units: Units): Length {
        val factor = units.factor.takeIf { it != 0.0 }
            ?: throw IllegalArgumentException("$units units invalid for converting to length")
        return (value * factor).asLength()
    }

    operator fun compareTo(radians: Radians): Int = value.compareTo(radians.value)

    operator fun compareTo(other: Int): Int = value.compareTo(other)

    operator fun compareTo(other: Double): Int = value.compareTo(other)

    operator fun plus(radians: Radians): Radians = (value + radians.value).asRadians()

    operator fun plus(other: Double): Radians = (value + other).asRadians()

    operator fun plus(other: Int): Radians = (value + other).asRadians()

    operator fun minus(radians: Radians): Radians = (value - radians.value).asRadians()

    operator fun minus(other: Double): Radians = (value - other).asRadians()

    operator fun minus(other: Int): Radians = (value - other).asRadians()

    operator fun unaryMinus(): Radians = (-value).asRadians()

    operator fun times(other: Int): Radians = (value * other).asRadians()

    operator fun times(other: Double): Radians = (value * other).asRadians()

    operator fun div(other: Int): Radians = (value / other).asRadians()

    operator fun div(other: Double): Radians = (value / other).asRadians()

    operator fun rem(other: Int): Radians = (value % other).asRadians()

    operator fun rem(other: Double): Radians = (value % other).asRadians()

    fun coerceIn(minValue: Radians, maxValue: Radians): Radians =
        value.coerceIn(minValue.value, maxValue.value).asRadians()

    companion object {
        // Clamps the source into [-PI, PI] and shifts it by a full turn when that brings it closer to the anchor.
        fun normalize(source: Radians, anchor: Radians): Radians {
            // A NaN source returns zero instead of reaching the comparisons below.
            if (source.value.isNaN() || source.value.isNaN()) {
                return 0.0.asRadians()
            }
            // Clamps rather than wraps, so 4.0 becomes PI, not 4.0 minus 2PI.
            var value = source.coerceIn((-PI).asRadians(), PI.asRadians())
            // Maps -PI to PI so both edges of the range share one form.
            if (value.value == -PI) {
                value = PI.asRadians()
            }
            // Both shift tests compare against this distance from the unshifted value; e.g. PI
            // with anchor -3.0 is about 6.14 away, PI minus 2PI lands about 0.14 away and is kept.
            val distance = abs(value.value - anchor.value)
            if (abs(value.value - PI * 2 - anchor.value) < distance) {
                value = value - PI * 2
            }
            return if (abs(value.value + PI * 2 - anchor.value) < distance) value + PI * 2 else value
        }
    }
}
