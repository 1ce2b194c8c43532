/*
 * Builds the 3D fill-extrusion layer for house projects, typed to MainMapState. Unlike most
 * creators here, it passes the map resources through to the layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseProjectFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class HouseProject3DLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseProjectFillExtrusionLayer<MainMapState>> {

    /**
     * The debug service's isMapRieltorColorsEnabled value is read at call time. The last
     * constructor argument is fixed to true for every layer this creator builds.
     */
    override fun invoke(resources: JalvomexMapResources): HouseProjectFillExtrusionLayer<MainMapState> {
        return HouseProjectFillExtrusionLayer(
                mapboxSDK.expressionFactory,
                resources,
                mainMap.debugService.isMapRieltorColorsEnabled,
                true
        )
    }

}
