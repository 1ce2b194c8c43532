/*
 * Chooses the icon for favorite-building markers on a symbol layer fed by the Jalvomex tile
 * source. initializeLayer clears the filter and makes the layer visible, so which buildings get a
 * pin is decided by the icon expression that setState builds from the current state.
 * subscribeToStateFields registers the layer for the three state types that this expression reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The three bounds on State let one state object supply the selected building id, the favorite
 * list and the user-realty list.
 */
class ProjectMarkerFavoriteLayer<State> (
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
        where State : SelectedBuildingState,
              State : FavoriteBuildingsState,
              State : BuildingsWithUserRealtyState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_PROJECT_FAVORITE

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { layer ->
        // Favorite pin is shown only for favorite buildings without user realty
        layer.iconImageName = expressionFactory.switchCase {
            // Both tests must pass. A building that is both a favorite and in the user-realty list
            // fails here and gets the fallback name, so the user-realty layer's pin is the one
            // shown for it.
            all {
                not {
                    isBuildingInList(state.buildingsIdsWithUserRealtyState)
                }
                isBuildingInList(state.favoriteBuildingsIds)
            }
            // Among matching buildings, the one equal to selectedBuildingId gets
            // "favorite_active_pin" and every other one gets "favorite_normal_pin".
            switchCase {
                isBuildingEqual(state.selectedBuildingId, false)
                lt("favorite_active_pin")
                lt("favorite_normal_pin")
            }
            // Fallback image name for every building that fails the test above.
            lt("")
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(FavoriteBuildingsState::class, this)
        stateSubscribers.addSubscriber(BuildingsWithUserRealtyState::class, this)
    }
}
