/*
 * Draws non-residential houses as a flat fill layer from the Jalvomex tile source, with no filter.
 * On the Jalvomex product it subscribes to the offer type and shows the layer just for SALE;
 * elsewhere it never subscribes, so the initial state stays.
 */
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

internal class HouseNonResidentialFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State>
    where State : ObjectOfferTypeState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_FILL

    /**
     * Starts visible and unfiltered, so non-Jalvomex products always show this layer. No state
     * subscription ever changes it there.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        isVisible = true
        filter = null
    }

    /**
     * On other products the returned block changes nothing, so visibility stays as set at
     * initialization.
     */
    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        if (productEnv == ProductEnv.Jalvomex) {
            isVisible = state.objectOfferType == ObjectOfferType.SALE
        }
    }

    /**
     * This uses the same productEnv test as setState, so subscribing and reacting stay in step.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        if (productEnv == ProductEnv.Jalvomex) {
            stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        }
    }
}
