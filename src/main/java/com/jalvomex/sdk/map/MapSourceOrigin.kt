package com.jalvomex.sdk.map

/**
 * Declares how a [MapSource] was added to the map.
 *
 * [REMOTE] sources come from the remote map style.
 *
 * [RUNTIME] sources are added at runtime.
 */
enum class MapSourceOrigin {
    /**
     * Keep the set of entries in step with MapLayerOrigin, which declares the same two origins for
     * layers.
     */
    REMOTE,
    RUNTIME
}
