package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine1Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

/**
 * Needs only the expression factory; the resources argument goes unused.
 */
internal class GeoHighlightLine1LayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> GeoHighlightLine1Layer {
    override fun invoke(resources: JalvomexMapResources): GeoHighlightLine1Layer {
        return GeoHighlightLine1Layer(
            expressionFactory = mapboxSDK.expressionFactory
        )
    }
}
