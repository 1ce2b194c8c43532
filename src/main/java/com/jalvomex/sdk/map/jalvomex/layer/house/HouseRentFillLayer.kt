/*
 * Configures a Mapbox fill layer over the Jalvomex tile source that fills only features lacking a
 * "buildingId" property and is visible only while the offer type is rent, and registers itself as
 * a subscriber for ObjectOfferTypeState.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapTargetDependentLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * The State bound to ObjectOfferTypeState lets setState read objectOfferType whatever concrete map
 * state is used.
 */
internal class HouseRentFillLayer<State : ObjectOfferTypeState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    /**
     * The layer id depends on productEnv, choosing between the JALVOMEX and LUN house-rent fill
     * identifiers.
     */
    override val identifier: MapLayerIdentifier = MapTargetDependentLayerIdentifier(
        productEnv,
        JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_RENT_FILL,
        JalvomexMapLayerIdentifier.LUN_HOUSE_RENT_FILL,
    )

    /**
     * Returns a receiver lambda for the caller to apply to the layer, rather than changing a layer
     * itself.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        // Only features without a "buildingId" property are filled
        filter = expressionFactory.all { not { has("buildingId") } }
    }

    /**
     * Any offer type other than RENT hides the layer.
     */
    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        isVisible = state.objectOfferType == ObjectOfferType.RENT
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Keyed by the ObjectOfferTypeState class itself, not by the generic State type.
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
