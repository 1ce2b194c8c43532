/*
 * Declares a remote fill-extrusion layer for OSM buildings, backed by a Jalvomex tile source with
 * empty map state. It supplies only its identifier and expression factory, and it registers for no
 * state fields, so none of its own code changes the layer after setup.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * OSM building layer rendered with extruded fill.
 */
class OsmBuildingFillExtrudeLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, EmptyMapState> {

    /**
     * The identifier is fixed for every instance and comes from the shared Jalvomex identifier
     * set.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.OSM_BUILDING_FILL_EXTRUDE

    // The layer has no state fields to observe.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
    }
}
