/*
 * Styles the project contour fill layer of the realty form map, colouring building contours by
 * whether they match the selected building. initializeLayer sets the properties that never depend
 * on state: no filter and full opacity, so only the fill colour changes later. setState turns the
 * current state into a Mapbox case expression. subscribeToStateFields registers the layer under
 * both state types that its generic bound requires.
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State must implement both FilteredBuildingsState and SelectedBuildingState, one through the type
 * bound and the other through the where clause.
 */
internal class RealtyFormProjectContourFillLayer<
    State : FilteredBuildingsState
        >(
    override val expressionFactory: MapboxExpressionFactory,
    internal val resources: JalvomexMapResources
) : RuntimeMapLayer<MapboxFillLayer, JalvomexTileSource, State> where State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL

    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        filter = null
        isVisible = true
        fillOpacity = MapboxValue.Constant(1.0)
    }

    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        fillColor = expressionFactory.switchCase {
            isBuildingEqual(state.selectedBuildingId, false)
            color(resources.projectContourActiveFillColor)
            color(resources.projectContourNormalFillColor)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }

}
