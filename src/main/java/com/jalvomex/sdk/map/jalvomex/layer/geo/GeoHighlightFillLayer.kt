/*
 * Draws only the highlighted geo object from the tile source as a fill layer. The layer starts
 * hidden with no filter. Each HighlightedGeoState update either narrows the filter to one
 * geo_object_id and shows the layer, or clears the filter and hides it.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class GeoHighlightFillLayer(
    override val expressionFactory: MapboxExpressionFactory
): RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, HighlightedGeoState> {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.GEO_HIGHLIGHT_FILL

    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        isVisible = false
        filter = null
    }

    override fun setState(state: HighlightedGeoState): MapboxFillLayer.() -> Unit {
        return {
            val highlightedGeoObjectId = state.highlightedGeoObjectId

            if (highlightedGeoObjectId != null) {
                // For id 42 this matches geo_object_id == 42, the same feature GeoFillLayer leaves
                // out for that id.
                filter = expressionFactory.eq {
                    get { lt("geo_object_id") }
                    lt(highlightedGeoObjectId)
                }
                isVisible = true
            } else {
                // A null filter matches every feature, so the layer must also be hidden here.
                filter = null
                isVisible = false
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
