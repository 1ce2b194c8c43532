/*
 * Creates a new GeoNameRaionLayer per call using the expression factory from the injected
 * MapboxSDK.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRaionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameRaionLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameRaionLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameRaionLayer {
        // The JalvomexMapResources argument has no effect on the returned layer.
        return GeoNameRaionLayer(mapboxSDK.expressionFactory)
    }
}
