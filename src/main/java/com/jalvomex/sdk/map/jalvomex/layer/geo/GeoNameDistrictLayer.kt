/*
 * Sets up the district-name symbol layer and subscribes it to HighlightedGeoState updates. On
 * initialization, interaction is limited to the zoom bounds the layer was loaded with, and its
 * loaded filter is saved. setState applies no properties, so the layer keeps its initialized look
 * whatever object is highlighted.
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

internal class GeoNameDistrictLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_NAME_DISTRICT

    // Starts at [0, 50]; replaced by the layer's own min/max zoom once the layer is initialized.
    override var interactionZoomRange: ClosedRange<Double> = 0.0..MapLayer.MAX_INTERACTION_ZOOM

    private var defaultFilter: MapboxExpression? = null

    /**
     * Takes the bounds from the layer being configured. For example, min 12 and max 18 give
     * interaction from 12.0 to 18.0; a min above the max leaves an empty range.
     */
    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        interactionZoomRange = minZoom..maxZoom
        defaultFilter = this.filter
    }

    /**
     * The returned block is applied for every highlight change but sets no property.
     */
    override fun setState(state: HighlightedGeoState): MapboxSymbolLayer.() -> Unit = {
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Subscribes under the HighlightedGeoState class key shared by all geo layers here.
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
