/*
 * Keeps the geo line layer in step with the highlighted geo object. When the layer is set up, it
 * is made visible and the filter it was loaded with is saved. On each HighlightedGeoState update,
 * the filter is rebuilt so that the highlighted object's line is dropped. initializeLayer must run
 * before setState, because setState reads the saved filter; if it has not run, only the id check
 * applies.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class GeoLineLayer<G : HighlightedGeoState>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, G> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.GEO_LINE

    /**
     * Filter read from the layer at initialization. Null means the layer had no filter, and the
     * highlight filter then holds only the id check.
     */
    private var defaultFilter: MapboxExpression? = null

    override fun initializeLayer(): MapboxLineLayer.() -> Unit = {
        isVisible = true
        defaultFilter = this.filter
    }

    /**
     * Example: with highlighted id 42 and saved filter F, the result is all(F, geo_object_id !=
     * 42). When the id goes back to null, F is restored unchanged.
     */
    override fun setState(state: G): MapboxLineLayer.() -> Unit = {
        val highlightedId = state.highlightedGeoObjectId
        val currentDefaultFilter = defaultFilter
        if (highlightedId != null) {
            // Keep the default filter and hide the highlighted geo object's line
            filter = expressionFactory.all {
                currentDefaultFilter?.let { expression(it) }
                neq {
                    get { lt("geo_object_id") }
                    lt(highlightedId)
                }
            }
        } else {
            filter = currentDefaultFilter
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registered under the HighlightedGeoState class key, the same key the geo name layers
        // use.
        stateSubscribers.addSubscriber(HighlightedGeoState::class, this)
    }
}
