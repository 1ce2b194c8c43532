/*
 * Draws project houses from the tile source as a semi-transparent 3D fill-extrusion layer
 * registered under HOUSE_PROJECT_3D. initializeLayer returns a one-time styling block that sets
 * the colour from resources, a constant opacity, visibility and the shared extrusion style.
 * setState returns a block that rebuilds the layer filter from the selected building id. Both
 * methods return functions to apply to a MapboxFillExtrusionLayer rather than changing a layer
 * themselves.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle

class ProjectMapHouseProjectFillExtrusionLayer<State: SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.fillExtrusionColor = expressionFactory.color(resources.houseWithoutSalesNormalFillColor).toMapboxValue()
        layer.fillExtrusionOpacity = MapboxValue.Constant(0.4)
        layer.isVisible = true
        layer.setupFillExtrusionStyle()
    }

    // Shows every project house except the one of the selected building
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit ={ mapboxLayer ->
        mapboxLayer.filter =
            expressionFactory.all {
                // Features without a buildingId property fail this check, so only project houses
                // can pass the filter.
                has("buildingId")
                not {
                    isBuildingEqual(state.selectedBuildingId, false)
                }
            }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Only SelectedBuildingState is registered, which matches the one field that setState
        // reads.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
