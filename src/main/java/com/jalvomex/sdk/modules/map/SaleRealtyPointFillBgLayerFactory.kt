/*
 * Builds the background layer under sale realty points for the main map state, using the Mapbox
 * expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillBgLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class SaleRealtyPointFillBgLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> SaleRealtyPointFillBgLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): SaleRealtyPointFillBgLayer<MainMapState> {
        return SaleRealtyPointFillBgLayer(mapboxSDK.expressionFactory)
    }
}
