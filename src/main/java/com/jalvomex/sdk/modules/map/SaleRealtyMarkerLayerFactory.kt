/*
 * Builds the sale realty marker layer for the main map state from the Mapbox SDK's expression
 * factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyMarkerLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyMarkerLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> SaleRealtyMarkerLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): SaleRealtyMarkerLayer<MainMapState> {
        return SaleRealtyMarkerLayer(mapboxSDK.expressionFactory)
    }
}
