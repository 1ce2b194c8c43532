/*
 * Provides GeoNameRegionLayer instances on demand, one new layer for each call of this function
 * object.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRegionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameRegionLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameRegionLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameRegionLayer {
        // Only mapboxSDK.expressionFactory feeds the layer, and the resources argument is dropped.
        return GeoNameRegionLayer(mapboxSDK.expressionFactory)
    }
}
