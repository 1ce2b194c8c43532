/*
 * Sets up a Mapbox line layer over OpenMapTiles data, registered under BOUNDARY_LEVEL2_ZOOM04. Its
 * only setup is a filter built through the injected expression factory, and it reacts to no map
 * state.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class BoundaryLevel2Zoom04Layer(
    override val expressionFactory: MapboxExpressionFactory,
) : MapLayer<MapboxLineLayer, OpenMapTilesSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier =
        JalvomexMapLayerIdentifier.BOUNDARY_LEVEL2_ZOOM04

    // Filter: admin_level == 2 and disputed_name != "ne50m_361"
    override fun initializeLayer(): (MapboxLineLayer) -> Unit = { lineLayer ->
        lineLayer.filter = expressionFactory.all {
            eq {
                get { lt("admin_level") }
                // The level is given as a Long literal, so the comparison is made against a number
                // and not a string.
                literalLong(2L)
            }
            neq {
                get { lt("disputed_name") }
                lt("ne50m_361")
            }
        }
    }

    /**
     * Subscribes to nothing, in line with EmptyMapState, so the filter set at initialization is
     * never changed later.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit

}
