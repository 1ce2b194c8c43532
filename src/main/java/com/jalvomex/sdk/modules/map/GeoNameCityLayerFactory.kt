/*
 * Builds a new city name layer on every invocation, and the Mapbox SDK's expression factory is its
 * only dependency.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameCityLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameCityLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoNameCityLayer {
    override fun invoke(resources: JalvomexMapResources): GeoNameCityLayer {
        return GeoNameCityLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
