/*
 * Wraps a Mapbox symbol layer for the map's layer contract: its deferred init block stores the
 * layer's own zoom span and filter here, while the HighlightedGeoState subscription feeds a state
 * hook that does nothing.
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
 * Symbol layer for region name labels from the Jalvomex tile source; it listens to highlighted geo
 * state without changing its style.
 */
class GeoNameRegionLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_REGION
    /**
     * Serves as the full span up to MapLayer.MAX_INTERACTION_ZOOM only until initializeLayer's
     * block is applied.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM
    /**
     * Stays null before initialization, then holds the filter the layer had when the block ran.
     */
    private var defaultFilter: MapboxExpression? = null

    /**
     * The block only takes effect once it is applied to a MapboxSymbolLayer, whose minZoom and
     * maxZoom then become the range. A layer spanning 5 to 10 yields 5.0..10.0.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    // The highlighted geo state leaves this layer unchanged.
    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {}


    /**
     * Registers under the HighlightedGeoState class, matching the state type this layer declares.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
