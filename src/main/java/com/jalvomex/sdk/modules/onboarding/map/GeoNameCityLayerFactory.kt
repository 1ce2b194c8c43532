/*
 * Constructs a GeoNameCityLayer from the Mapbox expression factory each time this function object
 * is called.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameCityLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameCityLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameCityLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameCityLayer {
        // Ignores the resources argument and keeps no reference to the layer it returns.
        return GeoNameCityLayer(mapboxSDK.expressionFactory)
    }
}
