/*
 * Chooses the icon for markers of buildings in the user-realty list, on a symbol layer fed by the
 * Jalvomex tile source. initializeLayer leaves the layer unfiltered and visible, so the icon
 * expression from setState alone decides which buildings get a pin. setState reads the selected
 * building and the user-realty list, and subscribeToStateFields registers the layer for exactly
 * those two state types.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ProjectMarkerWithUserRealtyLayer<State>
    (
        override val expressionFactory: MapboxExpressionFactory,
    ) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
        where State : SelectedBuildingState,
              State : BuildingsWithUserRealtyState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_PROJECT_WITH_USER_REALTY

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.iconImageName = expressionFactory.switchCase {
            // There is no favorite check here, so a building in this list gets this pin whether or
            // not it is also a favorite.
            isBuildingInList(state.buildingsIdsWithUserRealtyState)
            switchCase {
                // Only the building equal to selectedBuildingId gets the active variant. Other
                // buildings in the list get "user_realty_pin".
                isBuildingEqual(state.selectedBuildingId, false)
                lt("user_realty_active_pin")
                lt("user_realty_pin")
            }
            // Fallback image name for buildings not in the user-realty list.
            lt("")
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(BuildingsWithUserRealtyState::class, this)
    }
}
