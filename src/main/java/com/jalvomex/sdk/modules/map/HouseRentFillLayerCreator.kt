/*
 * Builds the flat fill layer for rent houses, typed to MainMapState, as an internal Function1 from
 * map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseRentFillLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseRentFillLayer<MainMapState>> {

    /**
     * The resources argument is ignored. Only the expression factory and productEnv, read from
     * mainMap.appConfig at call time, reach the layer.
     */
    override fun invoke(it: JalvomexMapResources): HouseRentFillLayer<MainMapState> {
        return HouseRentFillLayer(mapboxSDK.expressionFactory, mainMap.appConfig.productEnv)
    }

}
