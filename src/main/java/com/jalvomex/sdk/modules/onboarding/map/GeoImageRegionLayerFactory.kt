/*
 * Creates a GeoImageRegionLayer whenever invoked, using only the expression factory of the given
 * MapboxSDK.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoImageRegionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoImageRegionLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoImageRegionLayer {
    override fun invoke(it: JalvomexMapResources): GeoImageRegionLayer {
        // Repeated calls give separate layers, and the resources argument is not consulted.
        return GeoImageRegionLayer(mapboxSDK.expressionFactory)
    }
}
