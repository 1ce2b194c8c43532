/*
 * Wraps a Mapbox vector source as the stateless remote source with id OPEN_MAP_TILES_SOURCE.
 * Unlike JalvomexTileSource, it has no URL helper.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class OpenMapTilesSource(
    override val mapboxSource: MapboxVectorSource,
) : RemoteMapSource<MapboxVectorSource, EmptyMapState> {
    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE

    /**
     * EmptyMapState has no fields, so there are no subscriptions.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
