/*
 * Declares a remote line layer over the OpenMapTiles source whose state type is EmptyMapState, so
 * it carries no state of its own to apply.
 */
package com.jalvomex.sdk.map.jalvomex.layer.boundary

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class BoundaryLevel3Layer(
    override val expressionFactory: MapboxExpressionFactory
): RemoteMapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.BOUNDARY_LEVEL3

    /**
     * Registers nothing with the subscribers, so no state class is ever routed to this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) { }
}
