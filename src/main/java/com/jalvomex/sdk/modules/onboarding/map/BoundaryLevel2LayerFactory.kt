package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

/**
 * Builds a BoundaryLevel2Layer per call from the shared expression factory and the product
 * environment read from OnboardingMap config.
 */
internal class BoundaryLevel2LayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val onboardingMap: OnboardingMap,
) : (JalvomexMapResources) -> BoundaryLevel2Layer {
    override fun invoke(it: JalvomexMapResources): BoundaryLevel2Layer {
        // The JalvomexMapResources argument is ignored; a new layer is created on each invocation.
        return BoundaryLevel2Layer(mapboxSDK.expressionFactory, onboardingMap.appConfig.productEnv)
    }
}
