/*
 * Configures a circle layer over the tile source that is visible only when the offer type is SALE
 * and keeps only features that have an objectId and pass the filtered-realties check. Each method
 * returns a lambda that is applied to a MapboxCircleLayer. initializeLayer sets nothing, so every
 * property comes from setState. subscribeToStateFields registers the layer for the two state types
 * that setState reads.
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

/**
 * A background layer under the filling of filtered realty points, visible only in sale mode.
 */
class SaleRealtyPointFillBgLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
    where
        State : FilteredRealtiesState,
        State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.POINT_SALE_REALTY_FILL_BG

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = { layer -> }

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.SALE
        layer.filter = expressionFactory.all {
            has("objectId")
            // This condition and the one above match the fill layer's filter exactly, so the
            // background sits under the same set of points that get filled.
            isRealtyInList(state.filteredRealties, defaultValue = true)
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = stateSubscribers.run {
        addSubscriber(FilteredRealtiesState::class,this@SaleRealtyPointFillBgLayer)
        addSubscriber(ObjectOfferTypeState::class,this@SaleRealtyPointFillBgLayer)
    }
}
