package com.jalvomex.domain.model.geo

/**
 * Limits of the map camera; a null bounds leaves the area free. The defaults are the map's own
 * zoom and pitch limits.
 */
data class MapCameraBounds(
    val bounds: BoundingBox? = null,
    val minZoom: Double = 0.0,
    val maxZoom: Double = 22.0,
    val minPitch: Double = 0.0,
    val maxPitch: Double = 85.0,
)
