/*
 * Zoom limits: a minimum of 4.0, and a marker band from 11.5 to 12.5.
 */
package com.jalvomex.sdk.modules.map

object MainMapZoomConfig {
    const val MIN_ZOOM = 4.0
    const val MAX_MARKER_ZOOM = 12.5
    const val MIN_MARKER_ZOOM = 11.5
}
