/*
 * Fits a Mapbox symbol layer to the map's layer contract: once its init block is applied, the
 * layer's zoom limits and filter are saved here, and the HighlightedGeoState this layer subscribes
 * to reaches a state hook that changes nothing.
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
 * Symbol layer for village name labels from the Jalvomex tile source; it takes highlighted geo state
 * without restyling.
 */
class GeoNameVillageLayer(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_VILLAGE
    /**
     * Begins as 0.0..MapLayer.MAX_INTERACTION_ZOOM and is kept until initializeLayer's block is
     * applied.
     */
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM
    /**
     * Null until initialization, then the filter taken from the layer at that point.
     */
    private var defaultFilter: MapboxExpression? = null

    /**
     * Fields change only when the caller applies this block to a layer, taking minZoom, maxZoom
     * and filter from it, so a layer limited to 12 through 18 gives 12.0..18.0.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = filter
    }

    // The highlighted geo state leaves this layer unchanged.
    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {}


    /**
     * Keyed by the HighlightedGeoState class, the state type this layer declares.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
