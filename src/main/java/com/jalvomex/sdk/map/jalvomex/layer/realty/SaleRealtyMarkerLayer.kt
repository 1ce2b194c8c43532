/*
 * Styles the sale realty markers from a tile source as a Mapbox symbol layer driven by map state.
 * initializeLayer clears any filter, so every feature reaches the style expressions. setState
 * returns a closure that recomputes visibility, icon opacity and icon image from the current
 * state. subscribeToStateFields registers the layer under each of the five state interfaces its
 * State type must implement, so a change to any of them is routed to this layer.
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
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class SaleRealtyMarkerLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
        where
        /**
         * Keep each bound paired with an addSubscriber call in subscribeToStateFields, since
         * setState reads a field from every one of them.
         */
        State : FilteredRealtiesState,
        State : SelectedRealtyState,
        State : VisitedRealtiesState,
        State : UserRealtiesState,
        State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_SALE_REALTY

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.filter = null
    }

    // The layer is shown only for the SALE offer type, whatever the other fields hold.
    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.SALE
        layer.iconOpacity =
            expressionFactory.switchCase {
                // Features in the filtered list get opacity 1 and all others 0, so filtered-out
                // pins stay in the layer but are invisible.
                isRealtyInList(state.filteredRealties, true)
                lt(1L)
                lt(0L)
            }.toMapboxValue()
        // The user's own realties get an empty icon name, so no pin is drawn for them
        layer.iconImageName =
            expressionFactory.switchCase {
                not { isRealtyInList(state.userRealtiesIds) }
                // Icons are chosen in priority order selected, visited, normal: a feature that is
                // both selected and visited gets the active pin.
                switchCase {
                    all {
                        // With no selection this literal is false, so the all fails and no feature
                        // is compared against a null id.
                        lt(state.selectedRealtyId != null)
                        eq {
                            get { lt("objectId") }
                            lt(state.selectedRealtyId)
                        }
                    }

                    lt("building_active_pin")
                    switchCase {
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

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            addSubscriber(FilteredRealtiesState::class, this@SaleRealtyMarkerLayer)
            addSubscriber(SelectedRealtyState::class, this@SaleRealtyMarkerLayer)
            addSubscriber(VisitedRealtiesState::class, this@SaleRealtyMarkerLayer)
            addSubscriber(UserRealtiesState::class, this@SaleRealtyMarkerLayer)
            addSubscriber(ObjectOfferTypeState::class, this@SaleRealtyMarkerLayer)
        }
    }
}
