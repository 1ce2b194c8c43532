/*
 * Produces a new BoundaryLevel3Layer per call, built only from the Mapbox expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel3Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class BoundaryLevel3LayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> BoundaryLevel3Layer {
    override fun invoke(it: JalvomexMapResources): BoundaryLevel3Layer {
        // The passed resources are ignored, so every call yields a distinct layer whatever the
        // input.
        return BoundaryLevel3Layer(mapboxSDK.expressionFactory)
    }
}
