/*
 * Returns a new HouseNonResidentialFillLayer for OnboardingMapState whenever invoked, built from
 * the expression factory and the product environment.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidentialFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val onboardingMap: OnboardingMap,
) : (JalvomexMapResources) -> HouseNonResidentialFillLayer<OnboardingMapState> {
    override fun invoke(it: JalvomexMapResources): HouseNonResidentialFillLayer<OnboardingMapState> {
        // Both constructor arguments are fetched at call time, so a changed appConfig.productEnv
        // reaches the next layer created.
        return HouseNonResidentialFillLayer(
            mapboxSDK.expressionFactory, onboardingMap.appConfig.productEnv
        )
    }
}
