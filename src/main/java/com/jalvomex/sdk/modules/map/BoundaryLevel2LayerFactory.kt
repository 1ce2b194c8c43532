/*
 * Builds a new boundary level 2 layer on every invocation, so a single factory instance can be
 * passed wherever a function from map resources to this layer is expected.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class BoundaryLevel2LayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val map: MainMap
) : (JalvomexMapResources) -> BoundaryLevel2Layer {
    override fun invoke(resources: JalvomexMapResources): BoundaryLevel2Layer {
        // The layer gets the SDK's expression factory and the product environment, which is read
        // from the map's app config at call time.
        return BoundaryLevel2Layer(
            expressionFactory = mapboxSDK.expressionFactory,
            productEnv = map.appConfig.productEnv
        )
    }
}
