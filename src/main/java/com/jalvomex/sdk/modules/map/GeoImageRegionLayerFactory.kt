/*
 * Builds a new geo image region layer each time it is invoked as a function, and it is configured
 * with the Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoImageRegionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoImageRegionLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoImageRegionLayer {
    override fun invoke(resources: JalvomexMapResources): GeoImageRegionLayer {
        return GeoImageRegionLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
