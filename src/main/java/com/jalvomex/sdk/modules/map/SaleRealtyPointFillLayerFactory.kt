/*
 * Builds the sale realty point fill layer for the main map state from the Mapbox expression
 * factory together with the map resources.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyPointFillLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> SaleRealtyPointFillLayer<MainMapState> {
    /**
     * The resources are forwarded to the layer, as in the other point fill factories, and each
     * call creates a new layer.
     */
    override fun invoke(resources: JalvomexMapResources): SaleRealtyPointFillLayer<MainMapState> {
        return SaleRealtyPointFillLayer(mapboxSDK.expressionFactory, resources)
    }
}
