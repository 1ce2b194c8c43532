/*
 * Returns a new GeoHighlightFillLayer on each call, built from the Mapbox expression factory
 * alone.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoHighlightFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoHighlightFillLayer {
    override fun invoke(it: JalvomexMapResources): GeoHighlightFillLayer {
        // Nothing from the JalvomexMapResources argument reaches the layer, so any non-null
        // instance gives the same setup.
        return GeoHighlightFillLayer(mapboxSDK.expressionFactory)
    }
}
