/*
 * Sets up a Mapbox fill layer whose look depends only on the offer type in ObjectOfferTypeState.
 * initializeLayer returns a lambda that sets the feature filter on a MapboxFillLayer, and setState
 * returns one that sets its visibility. subscribeToStateFields registers the layer so that it
 * receives that state.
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
 * A fill layer for houses without a building id,
 * visible with [ObjectOfferType.SALE] active offer.
 */
internal class HouseSaleFillLayer<State : ObjectOfferTypeState>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State> {
    /**
     * The identifier depends on productEnv, so the same class maps to the Jalvomex or the LUN sale
     * fill layer id.
     */
    override val identifier: MapLayerIdentifier = MapTargetDependentLayerIdentifier(
        productEnv,
        JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_FILL,
        JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_FILL
    )

    /**
     * The filter wraps one negated has-check in all. Any feature that carries a buildingId
     * property is dropped whatever its value, and only features without that key are filled.
     */
    override fun initializeLayer() = { layer: MapboxFillLayer ->
        layer.filter = expressionFactory.all {
            not {
                has("buildingId")
            }
        }
    }

    /**
     * Only SALE shows the layer, and every other ObjectOfferType value hides it. The filter from
     * initializeLayer still limits which features are drawn.
     */
    override fun setState(state: State) = { layer: MapboxFillLayer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.SALE
    }


    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // The layer registers under ObjectOfferTypeState only, which is the one state field
        // setState reads.
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
