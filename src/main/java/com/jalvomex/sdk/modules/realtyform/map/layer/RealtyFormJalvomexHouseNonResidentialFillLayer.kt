/*
 * Keeps the flat non-residential house fill always visible and unfiltered. It ignores map state,
 * so setState applies nothing and no state fields are subscribed.
 */
package com.jalvomex.sdk.modules.realtyform.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Fill layer for non-residential houses
 *
 * does not depend on the map state
 */
internal class RealtyFormJalvomexHouseNonResidentialFillLayer<
        State : JalvomexMapStateField>(

    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<
    MapboxFillLayer,
    JalvomexTileSource,
    State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_FILL

    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        isVisible = true
        filter = null
    }

    /**
     * The lambda is empty, so whatever state arrives, the layer keeps the properties that
     * initializeLayer set.
     */
    override fun setState(state: State): MapboxFillLayer.() -> Unit =  {

    }

    /**
     * No subscription is registered, because no state field affects this layer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) { }
}
