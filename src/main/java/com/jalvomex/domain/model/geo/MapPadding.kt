/*
 * Serializable padding for the four map edges, each defaulting to 0.0; every read of zero builds a
 * new all-zero instance.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable

@Serializable
data class MapPadding(
    val left: Double = 0.0,
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0
) {
    companion object {
        val zero: MapPadding
            get() = MapPadding()
    }
}
