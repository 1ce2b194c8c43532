/*
 * Sets the opacity of the project contour fill layer from the selected building id.
 * initializeLayer and setState each return a lambda that changes a MapboxFillLayer only when it is
 * invoked. The first lambda clears the filter and shows the layer, and the second writes a
 * fillOpacity case expression built with expressionFactory. subscribeToStateFields registers this
 * layer under SelectedBuildingState.
 */
package com.jalvomex.sdk.modules.building.map.layer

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

public class ProjectMapProjectContourFillLayer<State : SelectedBuildingState>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL

    /**
     * With the filter null and the layer visible, the fillOpacity from setState is what separates
     * features here.
     */
    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
    }

    /**
     * The case expression gives 0.2 to features that match the all block and 0.0 to every other
     * feature. For example, a feature whose has3dHouses is true gets 0.2, but it drops to 0.0 when
     * isBuildingEqual(state.selectedBuildingId, false) rejects it.
     */
    override fun setState(state: State): (MapboxFillLayer) -> Unit = { layer ->
        layer.fillOpacity =
            expressionFactory.switchCase {
                // has3dHouses and not the selected building
                all {
                    boolean {
                        get {
                            lt("has3dHouses")
                        }
                    }
                    isBuildingEqual(state.selectedBuildingId, false)
                }

                // buildings
                lt(0.2)

                // without buildings
                lt(0.0)
            }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
