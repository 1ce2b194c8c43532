/*
 * Styles the outline of project contours on the realty form map, the line counterpart of the
 * contour fill layer. initializeLayer clears the filter and pins line opacity at 1.0, so the full
 * source is drawn and only colour varies. setState picks the active or normal line colour from
 * selectedBuildingId. The layer registers for both FilteredBuildingsState and
 * SelectedBuildingState.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The generic State has to satisfy both state interfaces, so one state object serves both
 * subscriptions.
 */
internal class RealtyFormProjectContourLineLayer<
    State : FilteredBuildingsState
        >(
    override val expressionFactory: MapboxExpressionFactory,
    internal val resources: JalvomexMapResources
) : RuntimeMapLayer<MapboxLineLayer, JalvomexTileSource, State> where State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    override fun initializeLayer(): MapboxLineLayer.() -> Unit = {
        filter = null
        isVisible = true
        lineOpacity = MapboxValue.Constant(1.0)
    }

    override fun setState(state: State): MapboxLineLayer.() -> Unit = {
        lineColor = expressionFactory.switchCase {
            isBuildingEqual(state.selectedBuildingId, false)
            color(resources.projectContourActiveLineColor)
            color(resources.projectContourNormalLineColor)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }

}
