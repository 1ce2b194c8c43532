/*
 * Paints the circles of realty points in sale mode and picks each point's colour from the
 * selected, visited and filtered realty state. setState returns a lambda that sets visibility by
 * offer type, keeps features that have an objectId and pass the filtered-realties check, and
 * builds a colour expression. initializeLayer does nothing, so every property is set there.
 * subscribeToStateFields registers the layer for all four state types that setState reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isRealtyInList
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * A layer that represents a filling of point of interest in sale mode.
 */
class SaleRealtyPointFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private var resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
    where
        State : VisitedRealtiesState,
        State : SelectedRealtyState,
        State : FilteredRealtiesState,
        State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.POINT_SALE_REALTY_FILL

    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = { layer -> }

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        with(layer) {
            isVisible = state.objectOfferType == ObjectOfferType.SALE

            filter = expressionFactory.all {
                has("objectId")
                isRealtyInList(state.filteredRealties, defaultValue = true)
            }

            // Conditions are tried in order and the first one that is true picks the colour. A
            // point that is both selected and visited therefore gets the selected colour, and a
            // point that matches neither condition falls through to the last colour as the
            // default.
            circleColor = expressionFactory
                .switchCase {
                    isRealtyEqual(state.selectedRealtyId, defaultValue = false)
                    color(resources.pointSelectedColor)

                    isRealtyInList(state.visitedRealtiesIds)
                    color(resources.pointVisitedColor)

                    color(resources.pointNormalColor)
                }.toMapboxValue()
            
        }
    }

    // The visited and selected states are subscribed here but not in the background layer, because
    // only this layer's colour expression reads them.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = stateSubscribers.run {
        addSubscriber(VisitedRealtiesState::class, this@SaleRealtyPointFillLayer)
        addSubscriber(SelectedRealtyState::class, this@SaleRealtyPointFillLayer)
        addSubscriber(FilteredRealtiesState::class, this@SaleRealtyPointFillLayer)
        addSubscriber(ObjectOfferTypeState::class, this@SaleRealtyPointFillLayer)
    }
}
