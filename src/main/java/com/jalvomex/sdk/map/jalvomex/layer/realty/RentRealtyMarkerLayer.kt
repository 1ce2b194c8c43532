/*
 * Draws rent realty markers from a tile source as a symbol layer by turning map state into
 * data-driven Mapbox expressions. initializeLayer clears the filter, so setState decides how each
 * marker looks. The layer is visible only when the offer type is RENT. Opacity depends on whether
 * a feature is in the filtered list, and the icon depends on the user, selected and visited ids.
 * subscribeToStateFields registers the layer for the same five state types that setState reads.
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
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class RentRealtyMarkerLayer<State>(override val expressionFactory: MapboxExpressionFactory)
    : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State> where State : FilteredRealtiesState,
                                                                       State : SelectedRealtyState,
                                                                       State : VisitedRealtiesState,
                                                                       State : UserRealtiesState,
                                                                       State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_RENT_REALTY

    /**
     * With no filter, every feature stays in the layer, and iconOpacity and iconImageName in
     * setState control how each one appears.
     */
    override fun initializeLayer() = { layer: MapboxSymbolLayer ->
        layer.filter = null
    }

    // Each switchCase lists condition/output pairs followed by a fallback output.
    override fun setState(state: State) = { layer: MapboxSymbolLayer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.RENT
        layer.iconOpacity = expressionFactory.switchCase {
            // A feature that matches the filtered realties list gets opacity 1. Any other feature
            // gets 0, so it stays in the layer but cannot be seen.
            all { isRealtyInList(state.filteredRealties, true) }
            lt(1L)
            lt(0L)
        }.toMapboxValue()
        layer.iconImageName = expressionFactory.switchCase {
            // Features whose id is in the user realties list skip the pin choice and take the
            // empty fallback name below.
            not { isRealtyInList(state.userRealtiesIds) }
            switchCase {
                all {
                    // The null check comes first inside all, so with no selection the condition is
                    // false and the feature goes on to the visited check.
                    lt(state.selectedRealtyId != null)
                    eq {
                        get { lt("objectId") }
                        lt(state.selectedRealtyId)
                    }
                }
                lt("building_active_pin")
                switchCase {
                    // For example, with selectedRealtyId null and the feature's objectId in
                    // visitedRealtiesIds, the name is building_visited_pin.
                    inExpression {
                        get { lt("objectId") }
                        lt(state.visitedRealtiesIds)
                    }
                    lt("building_visited_pin")
                    lt("building_normal_pin")
                }
            }
            lt("")
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber<FilteredRealtiesState>(this@RentRealtyMarkerLayer)
        addSubscriber<SelectedRealtyState>(this@RentRealtyMarkerLayer)
        addSubscriber<VisitedRealtiesState>(this@RentRealtyMarkerLayer)
        addSubscriber<UserRealtiesState>(this@RentRealtyMarkerLayer)
        addSubscriber<ObjectOfferTypeState>(this@RentRealtyMarkerLayer)
    }
}
