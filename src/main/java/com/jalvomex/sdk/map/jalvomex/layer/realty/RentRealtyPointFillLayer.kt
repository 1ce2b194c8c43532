/*
 * Colors a rent-only circle layer by realty status. setState hides the layer unless the offer type
 * is RENT. It also keeps only features with an objectId that isRealtyInList matches against the
 * filtered realties, and picks each circle's color from resources. The layer reads four state
 * types and subscribes to all four, so a change in any of them rebuilds the layer through
 * setState.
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

class RentRealtyPointFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    var resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State> where
        State : VisitedRealtiesState,
        State : SelectedRealtyState,
        State : FilteredRealtiesState,
        State : ObjectOfferTypeState {
    override val identifier: MapLayerIdentifier =
        JalvomexMapLayerIdentifier.POINT_RENT_REALTY_FILL

    // Left empty; all styling is applied in setState.
    override fun initializeLayer(): (MapboxCircleLayer) -> Unit = { _ ->

    }

    override fun setState(state: State): (MapboxCircleLayer) -> Unit = { layer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.RENT
        layer.filter =
            expressionFactory.all {
                has("objectId")
                isRealtyInList(state.filteredRealties, true)
            }
        // Each condition is followed by its color; the last color is the fallback.
        layer.circleColor =
            expressionFactory.switchCase {
                // The selected check comes first, so a realty that is both selected and visited
                // gets pointSelectedColor, and one that is neither gets pointNormalColor.
                isRealtyEqual(state.selectedRealtyId, false)
                color(resources.pointSelectedColor)
                isRealtyInList(state.visitedRealtiesIds)
                color(resources.pointVisitedColor)
                color(resources.pointNormalColor)
            }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Visited and selected drive the color, while filtered realties and offer type drive the
        // filter and visibility.
        stateSubscribers.addSubscriber(VisitedRealtiesState::class, this)
        stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
