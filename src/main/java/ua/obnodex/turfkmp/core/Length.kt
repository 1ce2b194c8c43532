/*
 * Distance as an inline Double with no unit attached; the caller names the unit at each
 * conversion. Conversions pass through arc radians on a sphere: dividing by a unit's factor gives
 * the angle, multiplying by another factor gives the new length. Arithmetic operators rewrap
 * results as Length and check neither sign nor finiteness.
 */
package ua.obnodex.turfkmp.core

import kotlin.jvm.JvmInline

@JvmInline
value class Length(val value: Double) {

    /**
     * One radian spans the unit's factor, so 6371008.8 METERS gives 1.0 radian; a zero factor is
     * rejected before dividing.
     */
    fun toRadians(units: Units): Radians {
        val factor = units.factor.takeIf { it != 0.0 }
            ?: throw IllegalArgumentException("$units units invalid for converting from length")

        return (value / factor).asRadians()
    }

    /**
     * Goes through Radians.toDegrees, which wraps arcs longer than a full circle.
     */
    fun toDegrees(units: Units): Degrees = toRadians(units).toDegrees()

    /**
     * The radius cancels: 1000 METERS is 1000/6371008.8 radians, and times 6371008.8/1000 that
     * gives 1.0 KILOMETERS.
     */
    fun convert(originalUnit: Units, finalUnit: Units) =
        toRadians(originalUnit)
            .toLength(finalUnit)

    operator fun compareTo(length: Length): Int = value.compareTo(length.value)

    operator fun compareTo(other: Double): Int = value.compareTo(other)

    operator fun compareTo(other: Int): Int = value.compareTo(other)

    operator fun plus(other: Int): Length = (value + other).asLength()

    operator fun plus(other: Double): Length = (value + other).asLength()

    operator fun plus(length: Length): Length = (value + length.value).asLength()

    operator fun minus(other: Int): Length = (value - other).asLength()

    operator fun minus(other: Double): Length = (value - other).asLength()

    operator fun minus(length: Length): Length = (value - length.value).asLength()

    operator fun unaryMinus(): Length = (-value).asLength()

    operator fun times(other: Int): Length = (value * other).asLength()

    operator fun times(other: Double): Length = (value * other).asLength()

    operator fun div(other: Int): Length = (value / other).asLength()

    operator fun div(other: Double): Length = (value / other).asLength()
}
