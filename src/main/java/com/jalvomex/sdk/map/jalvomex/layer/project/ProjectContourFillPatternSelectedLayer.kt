/*
 * Draws a fill layer only over tile features that belong to the selected building and have no 3D
 * houses. initializeLayer resets the layer to unfiltered and visible. setState builds the filter
 * from SelectedBuildingState. subscribeToStateFields registers the layer under that state type.
 * Both initializeLayer and setState return a function that changes a MapboxFillLayer when applied,
 * rather than changing a layer themselves.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

public class ProjectContourFillPatternSelectedLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State>
    where State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED

    override fun initializeLayer(): (MapboxFillLayer) -> Unit {
        return {
            // A null filter lets every tile feature through until setState installs its filter.
            it.filter = null
            it.isVisible = true
        }
    }

    override fun setState(state: State): (MapboxFillLayer) -> Unit {
        return {
            // Keeps only features without 3D houses that belong to the selected building; with
            // no selection nothing is kept.
            it.filter =
                expressionFactory.all {
                    // has3dHouses is coerced with boolean before negation, so any feature where it
                    // is true is excluded.
                    not {
                        boolean {
                            get {
                                lt("has3dHouses")
                            }
                        }
                    }
                    isBuildingEqual(state.selectedBuildingId, defaultValue = false)
                }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // SelectedBuildingState is the only state this layer registers for, and it is the only
        // state that setState reads.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
