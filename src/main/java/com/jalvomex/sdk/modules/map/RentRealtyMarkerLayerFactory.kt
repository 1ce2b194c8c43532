/*
 * Builds the rent realty marker layer for the main map state from the Mapbox SDK's expression
 * factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyMarkerLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class RentRealtyMarkerLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> RentRealtyMarkerLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): RentRealtyMarkerLayer<MainMapState> {
        return RentRealtyMarkerLayer(mapboxSDK.expressionFactory)
    }
}
