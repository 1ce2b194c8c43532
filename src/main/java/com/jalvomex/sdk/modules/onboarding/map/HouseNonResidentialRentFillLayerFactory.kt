/*
 * Builds a new HouseNonResidentialRentFillLayer for the onboarding map on each call, using the
 * SDK's expression factory and the map's product environment.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidentialRentFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val map: OnboardingMap,
) : (JalvomexMapResources) -> HouseNonResidentialRentFillLayer<OnboardingMapState> {

    /**
     * The resources argument is ignored. productEnv is read from map.appConfig on every call, so
     * each layer gets the value current at that moment.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): HouseNonResidentialRentFillLayer<OnboardingMapState> = HouseNonResidentialRentFillLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        productEnv = map.appConfig.productEnv,
    )
}
