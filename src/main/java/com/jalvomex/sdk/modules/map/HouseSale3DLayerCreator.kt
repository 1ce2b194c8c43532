/*
 * Builds the 3D fill-extrusion layer for sale houses, typed to MainMapState. It mirrors the rent
 * 3D creator but is public rather than internal.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class HouseSale3DLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseSaleFillExtrusionLayer<MainMapState>> {

    /**
     * The resources argument is forwarded to the layer. productEnv, mapStyleType and the debug
     * colour flag are all read from mainMap at the moment of each call.
     */
    override fun invoke(resources: JalvomexMapResources): HouseSaleFillExtrusionLayer<MainMapState> {
        return HouseSaleFillExtrusionLayer(
                mapboxSDK.expressionFactory,
                mainMap.appConfig.productEnv,
                resources,
                mainMap.mapStyleType,
                mainMap.debugService.isMapRieltorColorsEnabled
        )
    }

}
