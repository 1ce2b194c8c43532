/*
 * Turns a JalvomexMapResources value into a new GeoNameDistrictLayer, though only mapboxSDK's
 * expression factory is used.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameDistrictLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameDistrictLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoNameDistrictLayer {
    override fun invoke(it: JalvomexMapResources): GeoNameDistrictLayer {
        // No instance is reused between calls, and the argument is never read.
        return GeoNameDistrictLayer(mapboxSDK.expressionFactory)
    }
}
