/*
 * Builds a GeoHighlightLine1Layer from the injected MapboxSDK's expression factory each time the
 * function is applied.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine1Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoHighlightLine1LayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoHighlightLine1Layer {
    override fun invoke(it: JalvomexMapResources): GeoHighlightLine1Layer {
        // Nothing is cached: every call allocates a new layer, and the resources argument is
        // ignored.
        return GeoHighlightLine1Layer(mapboxSDK.expressionFactory)
    }
}
