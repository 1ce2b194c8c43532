/*
 * Drives a Mapbox circle layer over the tile source from map state. setState returns a function
 * that shows the layer only for the rent offer type. That function also filters the layer to
 * features carrying an objectId that isRealtyInList matches against the filtered realties.
 * subscribeToStateFields registers the layer for both state types it reads, so a change to either
 * leads back to setState.
 */
package com.jalvomex.sdk.map.jalvomex.layer.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyInList
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class RentRealtyPointFillBgLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State> where
        State : FilteredRealtiesState,
        State : ObjectOfferTypeState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POINT_RENT_REALTY_FILL_BG

    // Nothing is set up front; visibility and the filter both come from setState.
    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = { _ ->

    }

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.RENT
        layer.filter =
            expressionFactory.all {
                // all requires every condition, so features without an objectId are dropped
                // whatever the list check gives.
                has("objectId")
                isRealtyInList(state.filteredRealties, true)
            }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
