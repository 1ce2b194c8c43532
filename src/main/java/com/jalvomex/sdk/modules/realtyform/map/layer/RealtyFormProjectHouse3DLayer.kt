/*
 * Styles the 3D house extrusion layer of the realty form project map, highlighting the houses
 * whose ids are in the selected list. initializeLayer limits the layer to features carrying a
 * buildingId property and applies the shared fill-extrusion style. setState then recolours the
 * extrusions from SelectedHousesState, which is the only state type this layer registers for.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class RealtyFormProjectHouse3DLayer<
    State: SelectedHousesState
        >(
    override val expressionFactory: MapboxExpressionFactory,
    internal val resources: JalvomexMapResources
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = expressionFactory.all {
            has("buildingId")
        }
        isVisible = true
        setupFillExtrusionStyle()
    }

    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit = {
        fillExtrusionColor = expressionFactory.switchCase {
            isHouseInList(state.selectedHousesIds)
            color(resources.houseActiveFillColor)
            color(resources.houseNormalFillColor)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }

}
