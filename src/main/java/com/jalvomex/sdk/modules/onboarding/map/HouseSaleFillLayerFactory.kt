/*
 * Builds a new HouseSaleFillLayer for the onboarding map on each call, using the SDK's expression
 * factory and the map's product environment.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseSaleFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val map: OnboardingMap,
) : (JalvomexMapResources) -> HouseSaleFillLayer<OnboardingMapState> {

    /**
     * The resources argument is ignored. map.appConfig.productEnv is read again on every call.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): HouseSaleFillLayer<OnboardingMapState> = HouseSaleFillLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        productEnv = map.appConfig.productEnv,
    )
}
