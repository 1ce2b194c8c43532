/*
 * Plugs a Mapbox symbol layer into the map's layer contract: applying its init block records the
 * layer's zoom bounds and filter on this object, and the HighlightedGeoState it subscribes to
 * reaches an empty state hook.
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
 * Symbol layer for town name labels from the Jalvomex tile source; highlighted geo state is
 * subscribed to but leaves it as is.
 */
class GeoNameTownLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_TOWN
    /**
     * Holds 0.0..MapLayer.MAX_INTERACTION_ZOOM as a default until the init block overwrites it.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM
    /**
     * Null before the init block runs, afterwards the filter read from the layer.
     */
    private var defaultFilter: MapboxExpression? = null

    /**
     * The returned receiver block must be applied before the fields change, and it reads minZoom,
     * maxZoom and filter from that layer: bounds of 11 and 16 give 11.0..16.0.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    // The highlighted geo state leaves this layer unchanged.
    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {}


    /**
     * Uses the state class as the key, the same HighlightedGeoState type this layer is declared
     * with.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
