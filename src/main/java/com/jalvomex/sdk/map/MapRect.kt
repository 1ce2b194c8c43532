/*
 * A rectangle given by origin and size that can be shrunk by edge insets into a new rectangle.
 */
package com.jalvomex.sdk.map

import com.jalvomex.domain.model.geo.MapPadding

data class MapRect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
) {
    /**
     * Shifts the origin by left and top and shrinks the size by both sides; for example, width 100
     * with left 10 and right 20 gives width 70, with no clamping, so the size can go negative.
     */
    fun insetBy(
        left: Double = 0.0,
        top: Double = 0.0,
        right: Double = 0.0,
        bottom: Double = 0.0
    ): MapRect = MapRect(
        x = x + left,
        y = y + top,
        width = width - left - right,
        height = height - top - bottom
    )

    /**
     * Uses the padding's four edges as the insets.
     */
    fun insetBy(
        insets: MapPadding
    ): MapRect = insetBy(
        left = insets.left,
        top = insets.top,
        right = insets.right,
        bottom = insets.bottom
    )

    companion object
}
