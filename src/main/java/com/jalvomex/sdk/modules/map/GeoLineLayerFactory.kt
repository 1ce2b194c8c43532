/*
 * Turns map resources into a new geo line layer typed to the main map state, and it is built with
 * the Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoLineLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoLineLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoLineLayer<MainMapState> {
    override fun invoke(resources: JalvomexMapResources): GeoLineLayer<MainMapState> {
        return GeoLineLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
