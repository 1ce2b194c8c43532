/*
 * Creates a new geo highlight fill layer on each invocation, and it is wired only to the
 * expression factory supplied by the Mapbox SDK.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoHighlightFillLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoHighlightFillLayer {
    override fun invoke(resources: JalvomexMapResources): GeoHighlightFillLayer {
        return GeoHighlightFillLayer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
