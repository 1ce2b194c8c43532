/*
 * Draws non-residential houses as a 3D fill-extrusion layer from the Jalvomex tile source.
 * initializeLayer applies the shared extrusion style and leaves the layer visible and unfiltered.
 * Each setState call returns a block that rebuilds the filter from the 3D POI state and, on the
 * Jalvomex product only, also ties visibility to the offer type.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State must carry both objectOfferType and osmIntersectsIds, since setState reads one from each
 * interface.
 */
internal class HouseNonResidentialFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) :
    RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
        where State : ObjectOfferTypeState, State : Osm3dPoiState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D

    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = null
        isVisible = true

        setupFillExtrusionStyle()
    }

    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit = {
        if (productEnv == ProductEnv.Jalvomex) {
            // Only the Jalvomex product ties visibility to the offer type, shown just for SALE.
            // Other products keep the visible = true set at initialization.
            isVisible = state.objectOfferType == ObjectOfferType.SALE
        }

        filter = expressionFactory.not {
            // The filter is rebuilt on every call, replacing the null from initialization. A
            // feature whose osm_id is among state.osmIntersectsIds passes the in-test and the
            // negation then hides it. For ids [10, 20], osm_id 10 is hidden and 30 stays.
            inExpression {
                get {
                    lt("osm_id")
                }

                lt(state.osmIntersectsIds)
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        if (productEnv == ProductEnv.Jalvomex) {
            stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        }
        // Osm3dPoiState is subscribed on every product because the filter depends on it
        // everywhere.
        stateSubscribers.addSubscriber(Osm3dPoiState::class, this)
    }
}
