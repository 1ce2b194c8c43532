/*
 * Draws the line features of the currently highlighted geo object under the GEO_HIGHLIGHT_LINE2
 * identifier. The layer starts hidden with no filter, and it is registered for HighlightedGeoState
 * changes. Each setState block either narrows the layer to the matching geo_object_id and makes it
 * visible, or resets the filter and hides it when the id is null.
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

internal class GeoHighlightLine2Layer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.GEO_HIGHLIGHT_LINE2

    override fun initializeLayer(): MapboxLineLayer.() -> Unit = {
        isVisible = false
        filter = null
    }

    override fun setState(state: HighlightedGeoState): MapboxLineLayer.() -> Unit = {
        val highlightedGeoObjectId = state.highlightedGeoObjectId
        if (highlightedGeoObjectId != null) {
            // Matches the feature's geo_object_id property against the highlighted id as literals.
            // For example, id 7 keeps only object 7's lines.
            filter = expressionFactory.eq {
                get { lt("geo_object_id") }
                lt(highlightedGeoObjectId)
            }
            isVisible = true
        } else {
            // A null id resets both the filter and the visibility, matching the state that
            // initializeLayer sets.
            filter = null
            isVisible = false
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
