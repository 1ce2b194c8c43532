/*
 * Creates a boundary level 2 zoom 5 layer whenever it is invoked as a function of map resources,
 * so each call returns a new instance.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class BoundaryLevel2Zoom5LayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val map: MainMap
) : (JalvomexMapResources) -> BoundaryLevel2Zoom5Layer {
    override fun invoke(resources: JalvomexMapResources): BoundaryLevel2Zoom5Layer {
        // The expression factory comes from the SDK, and the product environment is taken from the
        // map's current app config.
        return BoundaryLevel2Zoom5Layer(
            expressionFactory = mapboxSDK.expressionFactory,
            productEnv = map.appConfig.productEnv
        )
    }
}
