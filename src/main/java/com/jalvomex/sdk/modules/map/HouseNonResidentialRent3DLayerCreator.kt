/*
 * Builds the 3D fill-extrusion layer for non-residential rent houses, typed to MainMapState. The
 * class is internal, so only this module can invoke it as a function from map resources to a
 * layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidentialRent3DLayerCreator(
    private val mapboxSDK: MapboxSDK,
    private val mainMap: MainMap
) : Function1<JalvomexMapResources, HouseNonResidentialRentFillExtrusionLayer<MainMapState>> {

    /**
     * The resources argument goes unused. Each call reads productEnv from mainMap's config at that
     * moment and builds a new layer.
     */
    override fun invoke(
        it: JalvomexMapResources
    ): HouseNonResidentialRentFillExtrusionLayer<MainMapState> {
        return HouseNonResidentialRentFillExtrusionLayer(
            mapboxSDK.expressionFactory,
            mainMap.appConfig.productEnv
        )
    }

}
