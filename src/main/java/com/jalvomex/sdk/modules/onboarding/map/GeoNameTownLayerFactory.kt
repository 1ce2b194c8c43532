/*
 * Builds a GeoNameTownLayer from the Mapbox expression factory whenever the factory is invoked.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameTownLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameTownLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameTownLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameTownLayer {
        // Each call allocates a new layer and ignores the passed JalvomexMapResources.
        return GeoNameTownLayer(mapboxSDK.expressionFactory)
    }
}
