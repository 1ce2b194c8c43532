/*
 * Creates a new district name layer each time it is invoked with map resources, and it uses the
 * Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameDistrictLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameDistrictLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoNameDistrictLayer {
    override fun invoke(resources: JalvomexMapResources): GeoNameDistrictLayer {
        return GeoNameDistrictLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
