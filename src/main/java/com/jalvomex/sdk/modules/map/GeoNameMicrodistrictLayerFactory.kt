/*
 * Creates a new microdistrict name layer each time it is invoked with map resources, and it uses
 * the Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameMicrodistrictLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoNameMicrodistrictLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoNameMicrodistrictLayer {
    override fun invoke(resources: JalvomexMapResources): GeoNameMicrodistrictLayer {
        return GeoNameMicrodistrictLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
