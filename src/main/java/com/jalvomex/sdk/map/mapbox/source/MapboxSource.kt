/*
 * Sealed root of all source types; each one exposes only its identifier.
 */
package com.jalvomex.sdk.map.mapbox.source

sealed interface MapboxSource {

    val identifier: String
}
