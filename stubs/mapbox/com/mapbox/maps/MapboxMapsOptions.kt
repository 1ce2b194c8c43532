// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces
// MapboxMapsOptions, the global map settings, with TileStoreUsageMode and PerfSamplerOptions.
package com.mapbox.maps

import java.io.Serializable

/**
 * Lacks the SDK's DISABLED mode.
 */
enum class TileStoreUsageMode { READ_ONLY, READ_AND_UPDATE }

object MapboxMapsOptions {
    /** Kept only: no tiles are stored or fetched. */
    var tileStoreUsageMode = TileStoreUsageMode.READ_AND_UPDATE
}

/** One sampler of PerfStatsCollectionOptions; no statistics are collected. */
class PerfSamplerOptions : Serializable
