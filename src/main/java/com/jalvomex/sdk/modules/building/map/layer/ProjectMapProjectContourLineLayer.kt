/*
 * Configures a line layer, fed from the tile source, that outlines project buildings in the normal
 * contour color and hides the contour of the selected building. Both initializeLayer and setState
 * return lambdas that act on a given layer rather than changing it directly. The first clears any
 * filter, shows the layer and sets the color. The second replaces the filter from the selected
 * building id. subscribeToStateFields registers this layer for selected-building state.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ProjectMapProjectContourLineLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    /**
     * The filter is cleared here, so every contour is drawn until a state is applied.
     */
    override fun initializeLayer(): (MapboxLineLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
        layer.lineColor = expressionFactory.color(resources.projectContourNormalLineColor).toMapboxValue()
    }

    override fun setState(state: State): (MapboxLineLayer) -> Unit = { layer ->
        // Hide the contour of the currently selected building
        layer.filter = expressionFactory.all {
            isBuildingEqual(state.selectedBuildingId, false)
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
