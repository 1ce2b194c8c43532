/*
 * Builds the flat fill layer for non-residential houses, typed to MainMapState, as an internal
 * Function1 from map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidentialFillLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseNonResidentialFillLayer<MainMapState>> {

    /**
     * The resources argument is ignored. The product environment is read from mainMap.appConfig at
     * call time and handed to the new layer.
     */
    override fun invoke(it: JalvomexMapResources): HouseNonResidentialFillLayer<MainMapState> {
        return HouseNonResidentialFillLayer(mapboxSDK.expressionFactory, mainMap.appConfig.productEnv)
    }

}
