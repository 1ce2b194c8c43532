/*
 * Builds the POI layer typed to MainMapState, as an internal Function1 from map resources to a
 * layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.poi.POILayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class PoiLayerCreator(
        private val mapboxSDK: MapboxSDK,
        private val mainMap: MainMap
) : Function1<JalvomexMapResources, POILayer<MainMapState>> {

    /**
     * The resources argument is ignored. productEnv is read from mainMap.appConfig on each call
     * and passed in with the expression factory.
     */
    override fun invoke(it: JalvomexMapResources): POILayer<MainMapState> {
        return POILayer(mapboxSDK.expressionFactory, mainMap.appConfig.productEnv)
    }

}
