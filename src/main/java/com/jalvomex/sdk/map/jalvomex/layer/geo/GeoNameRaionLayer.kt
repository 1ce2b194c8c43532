/*
 * Adapts a Mapbox symbol layer to the map's layer contract: an init block copies the layer's zoom
 * bounds and filter into this object, and the state hook tied to the HighlightedGeoState
 * subscription does nothing.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import kotlin.ranges.ClosedRange

/**
 * Symbol layer for raion name labels drawn from the Jalvomex tile source; it registers for
 * highlighted geo state but never restyles itself.
 */
class GeoNameRaionLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_RAION
    /**
     * Starts at 0.0..MapLayer.MAX_INTERACTION_ZOOM and keeps that value until the block from
     * initializeLayer runs.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM
    /**
     * Null until the init block runs, then whatever filter the layer held at that moment.
     */
    private var defaultFilter: MapboxExpression? = null

    /**
     * Nothing changes until the caller applies the returned block to a layer, and minZoom, maxZoom
     * and filter are read from that receiver: minZoom 9 and maxZoom 13 give 9.0..13.0.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    // The highlighted geo state leaves this layer unchanged.
    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {}


    /**
     * Keyed by the state class, which matches this layer's HighlightedGeoState type argument.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
