/*
 * Produces a new GeoNameVillageLayer on each call, constructed with only the Mapbox expression
 * factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameVillageLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameVillageLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameVillageLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameVillageLayer {
        // The resources argument is unused, so the layer's inputs depend only on mapboxSDK.
        return GeoNameVillageLayer(mapboxSDK.expressionFactory)
    }
}
