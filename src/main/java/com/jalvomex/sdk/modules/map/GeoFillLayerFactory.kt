/*
 * Acts as a function that turns map resources into a new geo fill layer typed to the main map
 * state, built from the Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoFillLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoFillLayer<MainMapState> {
    override fun invoke(resources: JalvomexMapResources): GeoFillLayer<MainMapState> {
        return GeoFillLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
