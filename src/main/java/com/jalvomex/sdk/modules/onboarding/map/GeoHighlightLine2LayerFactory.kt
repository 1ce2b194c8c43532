/*
 * Implements the resources-to-layer function type for GeoHighlightLine2Layer and constructs one
 * from the Mapbox expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine2Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoHighlightLine2LayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoHighlightLine2Layer {
    override fun invoke(it: JalvomexMapResources): GeoHighlightLine2Layer {
        // Each invocation returns a distinct instance, and the JalvomexMapResources parameter is
        // not read.
        return GeoHighlightLine2Layer(mapboxSDK.expressionFactory)
    }
}
