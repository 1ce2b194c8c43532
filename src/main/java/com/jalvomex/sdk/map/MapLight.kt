package com.jalvomex.sdk.map

import com.jalvomex.sdk.resources.ColorResource

/**
 * Configuration for Mapbox 3D lighting effects.
 *
 * @param anchor Whether the light moves with the map or stays fixed relative to the viewport
 * @param color Light color, or null
 * @param intensity Light intensity, or null
 * @param position Spatial position of the light, or null
 */
data class MapLight(
    val anchor: Anchor,
    val color: ColorResource?,
    val intensity: Double?,
    val position: List<Double>?
) {
    /** Determines whether the light source moves with the map or stays fixed. */
    enum class Anchor {
        /** Light position matches map orientation; rotates with the map. */
        MAP,

        /** Light position matches viewport orientation; stays fixed when map rotates. */
        VIEWPORT
    }

    /**
     * DEFAULT uses a viewport anchor, so the light stays fixed on screen while the map rotates;
     * position is the three-element list listOf(1.0, 200.0, 20.0).
     */
    companion object {
        /** Default map lighting. */
        val DEFAULT = MapLight(
            anchor = Anchor.VIEWPORT,
            color = ColorResource.white,
            intensity = 0.2,
            position = listOf(1.0, 200.0, 20.0)
        )
    }
}
