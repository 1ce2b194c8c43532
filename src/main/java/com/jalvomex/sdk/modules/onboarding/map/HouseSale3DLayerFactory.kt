/*
 * Builds a new HouseSaleFillExtrusionLayer for the onboarding map on each call. It combines the
 * expression factory, the map's product environment, its style type and the given resources.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseSale3DLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val map: OnboardingMap,
) : (JalvomexMapResources) -> HouseSaleFillExtrusionLayer<OnboardingMapState> {

    /**
     * productEnv and mapStyleType are read from map at each call rather than at construction, so a
     * layer built later reflects the map's values at that time.
     */
    override fun invoke(
        resources: JalvomexMapResources,
    ): HouseSaleFillExtrusionLayer<OnboardingMapState> = HouseSaleFillExtrusionLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        productEnv = map.appConfig.productEnv,
        resources = resources,
        mapStyleType = map.mapStyleType,
    )
}
