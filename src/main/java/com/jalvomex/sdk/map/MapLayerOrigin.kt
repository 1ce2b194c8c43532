package com.jalvomex.sdk.map

/**
 * Declares how a [MapLayer] was added to the map.
 *
 * [REMOTE] layers come from the remote map style.
 *
 * [RUNTIME] layers are added at runtime.
 */
enum class MapLayerOrigin {
    /**
     * Keep the set of entries in step with MapSourceOrigin, which declares the same two origins
     * for sources.
     */
    REMOTE,
    RUNTIME
}
