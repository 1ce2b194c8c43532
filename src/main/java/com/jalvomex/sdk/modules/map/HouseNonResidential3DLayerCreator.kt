/*
 * Builds the 3D fill-extrusion layer for non-residential houses, typed to MainMapState. The class
 * is internal, so only this module can use it as a Function1 from map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidential3DLayerCreator(
    private val mapboxSDK: MapboxSDK,
    private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseNonResidentialFillExtrusionLayer<MainMapState>> {

    /**
     * Resources are ignored. productEnv is read from mainMap's config on each call, so the layer
     * gets whatever environment is set then.
     */
    override fun invoke(
        it: JalvomexMapResources
    ): HouseNonResidentialFillExtrusionLayer<MainMapState> {
        return HouseNonResidentialFillExtrusionLayer(
            mapboxSDK.expressionFactory,
            mainMap.appConfig.productEnv
        )
    }

}
