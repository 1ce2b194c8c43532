/*
 * Limits the project contour fill pattern layer to some features by its filter rather than by
 * opacity. initializeLayer returns a lambda that clears the filter and shows the layer. The lambda
 * from setState then replaces the filter with an all expression of three conditions, and a feature
 * is drawn only if all of them hold. The layer subscribes under SelectedBuildingState, and
 * selectedBuildingId is the only state value it reads.
 */
package com.jalvomex.sdk.modules.building.map.layer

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

public class ProjectMapProjectContourFillPatternLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN

    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
    }

    /**
     * For example, a project with has3dHouses false and primary market sales passes the filter.
     * Once its building becomes state.selectedBuildingId, the isBuildingEqual(..., false)
     * condition fails and the feature is filtered out.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        layer.filter =
            expressionFactory.all {
                // filter only projects with primary market sales and without 3d houses

                // !has3dHouses
                not {
                    boolean {
                        get {
                            lt("has3dHouses")
                        }
                    }
                }

                // project with primary market sales
                isProjectWithPrimaryMarketSales()

                // not the selected building
                isBuildingEqual(state.selectedBuildingId, false)
            }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
