/*
 * Draws non-residential houses for rent as a 3D fill-extrusion layer from the Jalvomex tile
 * source. It matches the sale extrusion layer's style and product handling, but it shows the layer
 * for RENT instead and applies no filter. On other products it stays visible and never subscribes.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class HouseNonResidentialRentFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
    where State : ObjectOfferTypeState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_RENT_3D

    /**
     * This uses the same setupFillExtrusionStyle as the sale layer. The filter stays null because
     * setState never sets one, so features listed in osmIntersectsIds are not hidden here.
     */
    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = null
        isVisible = true

        setupFillExtrusionStyle()
    }

    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit = {
        if (productEnv == ProductEnv.Jalvomex) {
            // Shown only for RENT, so on Jalvomex at most one of this layer and the sale layers is
            // visible for a given offer type.
            isVisible = state.objectOfferType == ObjectOfferType.RENT
        }
    }

    /**
     * ObjectOfferTypeState is subscribed only on Jalvomex, because visibility is the single thing
     * setState changes and it changes only there.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        if (productEnv == ProductEnv.Jalvomex) {
            stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
        }
    }
}
