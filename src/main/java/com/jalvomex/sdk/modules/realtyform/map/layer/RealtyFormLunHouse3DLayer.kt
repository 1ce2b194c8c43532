/*
 * Styles the 3D lun house layer from the tile source as a runtime layer. initializeLayer installs
 * a filter, shows the layer and applies the shared extrusion style. setState recolors the
 * extrusions from the selected house ids in SelectedHousesState, and the layer subscribes to that
 * state because the colors depend on it. setState only returns a lambda that is later applied to a
 * MapboxFillExtrusionLayer.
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

/**
 * 3D fill extrusion layer for lun houses;
 * selected houses are painted with the active fill color
 *
 * features that have a "buildingId" field are filtered out
 */
internal class RealtyFormLunHouse3DLayer<State : SelectedHousesState>(
    override val expressionFactory: MapboxExpressionFactory,

    private val resources: JalvomexMapResources
) : RuntimeMapLayer<
    MapboxFillExtrusionLayer,
    JalvomexTileSource,
    State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D

    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = with(expressionFactory) { all { not { has("buildingId") } } }

        isVisible = true

        setupFillExtrusionStyle()
    }

    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit =  {
        fillExtrusionColor = with(expressionFactory) {
            // Unselected houses fall back to houseNormalFillColor, not the non-residential color
            // used by the other 3D layer.
            switchCase {
                isHouseInList(state.selectedHousesIds)

                color(resources.houseActiveFillColor)

                color(resources.houseNormalFillColor)
            }
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber<SelectedHousesState>(this)
    }
}
