// Stand-in for the Mapbox Maps SDK (com.mapbox.common, not served by any registry): replaces
// MapboxOptions, the global access token, and Cancelable, the handle of a running operation.
package com.mapbox.common

object MapboxOptions {
    /** Kept only: nothing is fetched from Mapbox's servers. */
    var accessToken: String? = null
}

fun interface Cancelable {
    fun cancel()
}
