/*
 * Styles the 3D non-residential house layer drawn from the tile source. initializeLayer clears the
 * filter, shows the layer and applies the shared extrusion style, while setState rebuilds the
 * extrusion color from the selected house ids. The layer registers for SelectedHousesState, the
 * state that supplies those ids. setState only returns a lambda, which has no effect until it is
 * applied to a MapboxFillExtrusionLayer.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * 3D fill extrusion layer for non-residential houses;
 * selected houses are painted with the active fill color
 */
internal class RealtyFormJalvomexHouseNonResidentialFillExtrusionLayer<
        State : SelectedHousesState>(
    override val expressionFactory: MapboxExpressionFactory,

    private val resources: JalvomexMapResources
) : RemoteMapLayer<
    MapboxFillExtrusionLayer,
    JalvomexTileSource,
    State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D

    /**
     * Setting filter to null lets every feature of the source layer render, so unlike the lun
     * house layer nothing is excluded here.
     */
    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = null

        isVisible = true

        setupFillExtrusionStyle()
    }

    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit =  {
        fillExtrusionColor = with(expressionFactory) {
            // Ids are matched with isOSMHouseInList rather than isHouseInList, so this layer
            // decides selection by a different id check than the lun house layer.
            switchCase {
                isOSMHouseInList(state.selectedHousesIds)

                color(resources.houseActiveFillColor)

                color(resources.houseNonResidentialFillColor)
            }
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber<SelectedHousesState>(this)
    }
}
