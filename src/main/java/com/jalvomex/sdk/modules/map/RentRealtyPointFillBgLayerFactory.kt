/*
 * Builds the background layer under rent realty points for the main map state, using the Mapbox
 * expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyPointFillBgLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class RentRealtyPointFillBgLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> RentRealtyPointFillBgLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): RentRealtyPointFillBgLayer<MainMapState> {
        return RentRealtyPointFillBgLayer(mapboxSDK.expressionFactory)
    }
}
