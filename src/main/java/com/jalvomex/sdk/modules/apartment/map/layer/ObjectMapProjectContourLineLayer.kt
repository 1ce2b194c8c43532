/*
 * Outlines project contours with a line whose color comes from JalvomexMapResources.
 * initializeLayer sets that color and an open filter once. After each SelectedBuildingState
 * update, setState limits the outline to the building matching the selected id. Unlike the fill
 * layer, this filter does not check has3dHouses or primary market sales, so the selected building
 * is outlined whatever those flags are.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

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

/**
 * Обводка контура
 */
internal class ObjectMapProjectContourLineLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    /**
     * The color is set only here, so setState changes which features are outlined but never their
     * color.
     */
    override fun initializeLayer(): MapboxLineLayer.() -> Unit = {
        filter = null
        isVisible = true
        lineColor = expressionFactory.color(resources.projectContourNormalLineColor).toMapboxValue()
    }

    override fun setState(state: State): MapboxLineLayer.() -> Unit = {
        filter =
            expressionFactory.all {
                // This is the only condition: a feature is outlined when its building equals
                // state.selectedBuildingId, with false passed as isBuildingEqual's default.
                isBuildingEqual(state.selectedBuildingId, defaultValue = false)
            }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Subscribes to SelectedBuildingState so setState can rebuild the filter when
        // selectedBuildingId changes.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
