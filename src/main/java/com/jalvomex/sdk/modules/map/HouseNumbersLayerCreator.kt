/*
 * Builds a HouseNumbersLayer and implements Function1, so callers can invoke it like a lambda from
 * map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class HouseNumbersLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, HouseNumbersLayer> {

    /**
     * The resources argument is ignored, and each call builds a new layer from the expression
     * factory alone.
     */
    override fun invoke(it: JalvomexMapResources): HouseNumbersLayer {
        return HouseNumbersLayer(mapboxSDK.expressionFactory)
    }

}
