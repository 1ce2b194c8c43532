/*
 * Controls the project contour fill layer from a remote tile source. initializeLayer returns a
 * setup action that shows every feature, and setState returns an action that sets fillOpacity from
 * the selected building id. subscribeToStateFields registers the layer for SelectedBuildingState.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ObjectMapProjectContourFillLayer<State: SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL

    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
    }

    /**
     * Only opacity changes with state; the filter and visibility set in initializeLayer stay as
     * they are. A feature takes the first value only when both conditions in all hold, otherwise
     * the second.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        layer.fillOpacity =
            expressionFactory.switchCase {
                all{
                    // У объекта есть 3D-дома и выбрано это здание
                    boolean { get { lt("has3dHouses") } }
                    // With defaultValue = false no feature passes when no building is selected, so
                    // every contour takes the final value.
                    isBuildingEqual(
                        value = state.selectedBuildingId,
                        defaultValue = false,
                    )
                }
                // Слабая заливка
                lt(0.2)
                // Полная прозрачность
                lt(0.0)
            }.toMapboxValue()
    }

    /**
     * Only SelectedBuildingState is registered, matching the one field setState reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber(SelectedBuildingState::class, this@ObjectMapProjectContourFillLayer)
    }
}
