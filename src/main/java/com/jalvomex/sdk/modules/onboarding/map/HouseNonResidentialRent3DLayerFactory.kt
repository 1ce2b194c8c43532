/*
 * Builds a HouseNonResidentialRentFillExtrusionLayer for OnboardingMapState on each call from the
 * Mapbox expression factory and OnboardingMap's product environment.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialRentFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidentialRent3DLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val onboardingMap: OnboardingMap,
) : (JalvomexMapResources) -> HouseNonResidentialRentFillExtrusionLayer<OnboardingMapState> {
    override fun invoke(it: JalvomexMapResources): HouseNonResidentialRentFillExtrusionLayer<OnboardingMapState> {
        // The resources argument is not read, and productEnv comes through
        // onboardingMap.appConfig, evaluated anew per invocation rather than held by the factory.
        return HouseNonResidentialRentFillExtrusionLayer(
            mapboxSDK.expressionFactory, onboardingMap.appConfig.productEnv
        )
    }
}
