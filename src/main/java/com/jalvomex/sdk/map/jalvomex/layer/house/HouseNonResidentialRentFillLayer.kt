package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class HouseNonResidentialRentFillLayer<State : ObjectOfferTypeState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_RENT_FILL

    /**
     * Starts visible with no filter. Under Jalvomex, visibility is then decided by the offer type
     * state.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        isVisible = true
        filter = null
    }

    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        if (productEnv == ProductEnv.Jalvomex) {
            // Shown only while the offer type is RENT. For other product environments this lambda
            // is empty, so the layer keeps whatever visibility initializeLayer set.
            isVisible = state.objectOfferType == ObjectOfferType.RENT
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Outside Jalvomex the layer never subscribes, so setState is not driven by offer type
        // changes and the layer stays visible.
        if (productEnv == ProductEnv.Jalvomex) {
            stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        }
    }
}
