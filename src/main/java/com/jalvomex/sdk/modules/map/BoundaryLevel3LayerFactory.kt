/*
 * Builds a new boundary level 3 layer on each invocation, configured only with the Mapbox SDK's
 * expression factory, unlike the level 2 factories, which also need the map.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel3Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class BoundaryLevel3LayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> BoundaryLevel3Layer {
    override fun invoke(resources: JalvomexMapResources): BoundaryLevel3Layer {
        return BoundaryLevel3Layer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
