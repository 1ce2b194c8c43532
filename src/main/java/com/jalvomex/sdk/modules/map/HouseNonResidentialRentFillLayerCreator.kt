/*
 * Builds the flat fill layer for non-residential rent houses, typed to MainMapState; unlike its 3D
 * counterpart, this class is public.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class HouseNonResidentialRentFillLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseNonResidentialRentFillLayer<MainMapState>> {

    /**
     * The resources argument is ignored. productEnv comes from mainMap.appConfig, read at each
     * call, alongside the expression factory.
     */
    override fun invoke(it: JalvomexMapResources): HouseNonResidentialRentFillLayer<MainMapState> {
        return HouseNonResidentialRentFillLayer(mapboxSDK.expressionFactory, mainMap.appConfig.productEnv)
    }

}
