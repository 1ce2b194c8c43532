/*
 * Builds a GeoNameTownLayer and implements Function1, so callers can invoke it like a lambda from
 * map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameTownLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class GeoNameTownLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, GeoNameTownLayer> {

    /**
     * The resources argument goes unused, and each call builds a new layer from the expression
     * factory alone.
     */
    override fun invoke(it: JalvomexMapResources): GeoNameTownLayer {
        return GeoNameTownLayer(mapboxSDK.expressionFactory)
    }

}
