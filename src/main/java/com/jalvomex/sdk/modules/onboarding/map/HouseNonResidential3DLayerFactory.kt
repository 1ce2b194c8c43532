/*
 * Creates a HouseNonResidentialFillExtrusionLayer for OnboardingMapState from the Mapbox
 * expression factory and OnboardingMap's product environment.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNonResidential3DLayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val onboardingMap: OnboardingMap,
) : (JalvomexMapResources) -> HouseNonResidentialFillExtrusionLayer<OnboardingMapState> {
    override fun invoke(it: JalvomexMapResources): HouseNonResidentialFillExtrusionLayer<OnboardingMapState> {
        // productEnv is read through onboardingMap.appConfig at each call, the type argument comes
        // from the return type, and the resources argument is unused.
        return HouseNonResidentialFillExtrusionLayer(
            mapboxSDK.expressionFactory, onboardingMap.appConfig.productEnv
        )
    }
}
