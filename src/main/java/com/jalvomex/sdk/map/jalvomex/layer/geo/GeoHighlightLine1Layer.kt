/*
 * Shows the line features of a single highlighted geo object and hides the layer when nothing is
 * highlighted. initializeLayer starts the layer hidden and unfiltered. Once subscribeToStateFields
 * registers it, setState returns a block for each HighlightedGeoState. That block either filters
 * on the geo_object_id property and shows the layer, or clears the filter and hides it.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class GeoHighlightLine1Layer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.GEO_HIGHLIGHT_LINE1

    override fun initializeLayer(): MapboxLineLayer.() -> Unit = {
        isVisible = false
        filter = null
    }

    override fun setState(state: HighlightedGeoState): MapboxLineLayer.() -> Unit = {
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        if (highlightedGeoObjectId != null) {
            // Keeps only features whose geo_object_id equals the highlighted id. With id 42,
            // features of every other object are dropped.
            filter = expressionFactory.eq {
                get { lt("geo_object_id") }
                lt(highlightedGeoObjectId)
            }
            isVisible = true
        } else {
            // The filter is cleared as well as the layer hidden, so a later highlight starts from
            // no leftover id.
            filter = null
            isVisible = false
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
