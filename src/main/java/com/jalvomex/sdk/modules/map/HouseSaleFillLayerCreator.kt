/*
 * Builds the flat fill layer for sale houses, typed to MainMapState, as an internal Function1 from
 * map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseSaleFillLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseSaleFillLayer<MainMapState>> {

    /**
     * The resources argument is ignored. The layer gets the expression factory and productEnv,
     * read from mainMap.appConfig at call time.
     */
    override fun invoke(it: JalvomexMapResources): HouseSaleFillLayer<MainMapState> {
        return HouseSaleFillLayer(mapboxSDK.expressionFactory, mainMap.appConfig.productEnv)
    }

}
