/*
 * Builds a new raion name layer on every invocation, and the Mapbox SDK's expression factory is
 * its only dependency.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRaionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class GeoNameRaionLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoNameRaionLayer {
    override fun invoke(resources: JalvomexMapResources): GeoNameRaionLayer {
        return GeoNameRaionLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
