/*
 * Builds a GeoNameRegionLayer and implements Function1, so callers can invoke it like a lambda
 * that maps map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRegionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class GeoNameRegionLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, GeoNameRegionLayer> {

    /**
     * The resources argument is ignored, and each call builds a new layer from the Mapbox
     * expression factory alone.
     */
    override fun invoke(it: JalvomexMapResources): GeoNameRegionLayer {
        return GeoNameRegionLayer(mapboxSDK.expressionFactory)
    }

}
