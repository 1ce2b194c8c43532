/*
 * Defines a 3D fill-extrusion house layer whose colour marks selected houses, driven by any state
 * that implements SelectedHousesState. initializeLayer prepares the layer's base look, setState
 * rebuilds the colour expression from the current selected ids, and subscribeToStateFields
 * registers the layer for changes to that state.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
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
import com.jalvomex.sdk.map.RuntimeMapLayer

class RealtyFormJalvomexHouse3DLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
        where State : SelectedHousesState {
    /**
     * The identifier is fixed to the sale house layer; objectOfferType in the state does not
     * change it.
     */
    override val identifier: MapLayerIdentifier
        get() = JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D

    override fun initializeLayer() = fun MapboxFillExtrusionLayer.() {
        // A null filter means the layer applies no feature filter.
        filter = null
        isVisible = true
        setupFillExtrusionStyle()
    }

    override fun setState(
        state: State
    ) = fun MapboxFillExtrusionLayer.() {
        // Each call replaces the whole colour expression from the current list, so no earlier
        // selection carries over.
        fillExtrusionColor = expressionFactory.switchCase {
            // For example, with selectedHousesIds [5, 9], a house matched as 9 gets the active
            // colour, and one matched as 7 gets the non-residential colour.
            isOSMHouseInList(state.selectedHousesIds)
            color(resources.houseActiveFillColor)
            color(resources.houseNonResidentialFillColor)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            // The layer subscribes only to SelectedHousesState, so changes to other state fields
            // do not reach it through this registration.
            addSubscriber(SelectedHousesState::class, this@RealtyFormJalvomexHouse3DLayer)
        }
    }
}
