/*
 * Declares a house-number symbol layer on the Jalvomex tile source that starts visible and
 * unfiltered, with an empty state type and nothing to react to.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

class HouseNumbersLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.OSM_HOUSE_NUMBERS

    /**
     * Clearing the filter shows every feature the source provides for this layer.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        filter = null
        isVisible = true
    }

    /**
     * No subscriber is registered, so state changes never re-apply settings and the layer keeps
     * what initializeLayer set.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // There is no state to observe
    }
}
