/*
 * Fills geo objects from the tile source while leaving the highlighted one out. initializeLayer
 * makes the layer visible and saves its starting filter in defaultFilter. setState then rebuilds
 * the filter from that saved value, so it depends on initializeLayer having run first; otherwise
 * the saved filter is still null. Updates arrive through the HighlightedGeoState subscription.
 */
package com.jalvomex.sdk.map.jalvomex.layer.geo

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class GeoFillLayer<GeoState>(
    override val expressionFactory: MapboxExpressionFactory
): RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, GeoState>
    where GeoState: HighlightedGeoState {

    // Filter the layer had before any highlight was applied
    private var defaultFilter: MapboxExpression? = null

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.GEO_FILL

    /**
     * Captures the filter the layer already has before any state is applied, so later highlights
     * can be layered on top of it and undone.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        isVisible = true
        defaultFilter = this.filter
    }

    override fun setState(state: GeoState): MapboxFillLayer.() -> Unit {
        return {
            val highlightedGeoObjectId = state.highlightedGeoObjectId
            // A local copy of the mutable field gives this run one fixed value to read.
            val defaultFilter = defaultFilter

            // For highlight id 42 and a saved filter F, the result is all(F, geo_object_id != 42).
            // Without a saved filter it is all(geo_object_id != 42).
            if (highlightedGeoObjectId != null) {
                filter = expressionFactory.all {
                    defaultFilter?.let {
                        expression(it)
                    }

                    neq {
                        get { lt("geo_object_id") }
                        lt(highlightedGeoObjectId)
                    }
                }
            } else {
                // With no highlight, the saved filter is restored as is, even if it is null.
                filter = defaultFilter
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
