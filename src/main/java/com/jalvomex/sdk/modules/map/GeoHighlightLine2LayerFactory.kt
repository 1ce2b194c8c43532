package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine2Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

/**
 * Needs only the expression factory; the resources argument goes unused.
 */
internal class GeoHighlightLine2LayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoHighlightLine2Layer {
    override fun invoke(resources: JalvomexMapResources): GeoHighlightLine2Layer {
        return GeoHighlightLine2Layer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
