/*
 * Builds the 3D fill-extrusion layer for rent houses, typed to MainMapState, as an internal
 * Function1 that forwards the map resources it receives.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseRent3DLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseRentFillExtrusionLayer<MainMapState>> {

    /**
     * Four values come from mainMap at call time: productEnv, mapStyleType and the debug colour
     * flag, plus the resources argument, so the layer reflects the style type current when it is
     * created.
     */
    override fun invoke(resources: JalvomexMapResources): HouseRentFillExtrusionLayer<MainMapState> {
        return HouseRentFillExtrusionLayer(
                mapboxSDK.expressionFactory,
                mainMap.appConfig.productEnv,
                resources,
                mainMap.mapStyleType,
                mainMap.debugService.isMapRieltorColorsEnabled
        )
    }

}
