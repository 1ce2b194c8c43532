/*
 * Serves as the factory function for GeoNameMicrodistrictLayer and creates one per invocation from
 * the Mapbox expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameMicrodistrictLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameMicrodistrictLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameMicrodistrictLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameMicrodistrictLayer {
        // The function type requires the resources parameter, but it is not read here.
        return GeoNameMicrodistrictLayer(mapboxSDK.expressionFactory)
    }
}
