/*
 * Draws only the currently selected houses as 3D extrusions, under the fixed HOUSE_SELECTED_3D
 * identifier. initializeLayer sets the height and a color that is chosen once, at construction,
 * from isMapRieltorColorsEnabled. setState then narrows the layer to matching houses whenever
 * either selection field changes. Its filter is the any-of the two tests that
 * ObjectMapHouseFillExtrusionLayer negates, so a house hidden there is drawn here.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseEqual
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ObjectMapHouseSelectedFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean = false
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> where
State : SelectedOSMHouseState,
State : SelectedHousesState {

    // Unlike the unselected layer, this id does not depend on the product environment.
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_SELECTED_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = {
        it.isVisible = true
        // Uses the feature's height, falling back to 6 when it has none
        it.fillExtrusionHeight =
            expressionFactory.coalesce { get { lt("height") }; lt(6.0) }.toMapboxValue()
        it.fillExtrusionColor =
            (if (isMapRieltorColorsEnabled)
                expressionFactory.color(resources.houseWithRealtySalesNormalFillColor)
            else
                expressionFactory.color(resources.houseNormalFillColor)).toMapboxValue()
        it.setupFillExtrusionStyle()
    }

    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = {
        it.filter =
            expressionFactory.any {
                isOSMHouseEqual(state.selectedOSMHouseId, false)
                isHouseInList(state.selectedHousesIds, false)
            }
    }

    // Both fields feed the filter, so this layer listens to both, just as the unselected layer
    // does, which keeps the two filters in step.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedOSMHouseState::class, this)
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }
}
