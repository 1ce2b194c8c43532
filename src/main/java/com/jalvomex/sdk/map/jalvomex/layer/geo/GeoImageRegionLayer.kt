/*
 * Adds a symbol layer from the tile source that carries no map state. Its only setup aligns the
 * interaction zoom range with the layer's own zoom bounds. Because subscribeToStateFields
 * registers nothing, the layer gets no state updates.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class GeoImageRegionLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_IMAGE_REGION

    /**
     * Starts out covering every zoom up to MapLayer.MAX_INTERACTION_ZOOM until initializeLayer
     * replaces it with minZoom..maxZoom.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM

    // Narrow interaction to the zoom levels the layer is actually shown at
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        this@GeoImageRegionLayer.interactionZoomRange = minZoom..maxZoom
    }

    /**
     * Subscribing to nothing fits the EmptyMapState type argument.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = Unit
}
