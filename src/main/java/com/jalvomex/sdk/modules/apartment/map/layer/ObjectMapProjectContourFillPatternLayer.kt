/*
 * Fills project contours with a pattern, narrowed to the selected building. The layer starts
 * visible with no filter. After a SelectedBuildingState update, setState replaces that filter, so
 * a feature is filled only when its has3dHouses value is not true, its project has primary market
 * sales and its building matches the selected id. subscribeToStateFields registers the layer for
 * those updates.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithPrimaryMarketSales
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 *  Заполнение на контуре
 */
internal class ObjectMapProjectContourFillPatternLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN

    /**
     * A null filter lets every feature of the source through until the first setState call narrows
     * it.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        filter = null
        isVisible = true
    }

    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        filter =
            expressionFactory.all {
                // The has3dHouses value is read as a boolean and negated, so contours whose
                // feature has that flag set stay unfilled.
                not {
                    boolean {
                        get { lt("has3dHouses") }
                    }
                }
                isProjectWithPrimaryMarketSales()
                isBuildingEqual(state.selectedBuildingId, defaultValue = false)
            }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Registers this layer as a subscriber to SelectedBuildingState, the state that setState
        // reads selectedBuildingId from.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
