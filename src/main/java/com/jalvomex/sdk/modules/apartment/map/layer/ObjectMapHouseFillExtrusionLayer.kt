/*
 * Draws houses as translucent 3D extrusions in one fixed color and hides whichever houses the
 * state marks as selected. initializeLayer returns a one-time styling step, and setState returns a
 * step that rebuilds the filter from the selected OSM house id and the selected house id list.
 * subscribeToStateFields registers the layer for both state types, so a change to either one
 * re-runs setState. The filter negates the same two tests that
 * ObjectMapHouseSelectedFillExtrusionLayer combines, so the two layers split the houses between
 * them.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapTargetDependentLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseEqual
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ObjectMapHouseFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
    private val resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> where
State : SelectedOSMHouseState,
State : SelectedHousesState {

    // The resulting id depends on productEnv, which is passed together with two candidate layer
    // identifiers.
    override val identifier: MapLayerIdentifier = MapTargetDependentLayerIdentifier(
        productEnv,
        JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D,
        JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D
    )

    // Only static styling happens here, at 0.4 opacity, and nothing in it reads state. Selection
    // changes reach the layer only through setState.
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = {
        it.isVisible = true
        it.fillExtrusionOpacity = MapboxValue.Constant(0.4)
        it.fillExtrusionColor =
            expressionFactory.color(resources.houseWithoutSalesNormalFillColor).toMapboxValue()
        it.setupFillExtrusionStyle()
    }

    // Shows every house except the selected ones
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = {
        it.filter =
            expressionFactory.all {
                // Both negations must hold, so a house is drawn only if it is neither the selected
                // OSM house nor in the selected id list.
                not { isOSMHouseEqual(state.selectedOSMHouseId, false) }
                not { isHouseInList(state.selectedHousesIds, false) }
            }
    }

    // The filter reads both fields, so both subscriptions are needed. If one were dropped, changes
    // to that field would leave the filter stale.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedOSMHouseState::class, this)
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }
}
