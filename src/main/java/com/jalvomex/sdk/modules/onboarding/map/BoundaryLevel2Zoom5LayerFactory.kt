/*
 * Supplies a new BoundaryLevel2Zoom5Layer on each invocation, and the JalvomexMapResources
 * argument is unused.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class BoundaryLevel2Zoom5LayerFactory(
    private val mapboxSDK: MapboxSDK,
    private val onboardingMap: OnboardingMap,
) : (JalvomexMapResources) -> BoundaryLevel2Zoom5Layer {
    override fun invoke(it: JalvomexMapResources): BoundaryLevel2Zoom5Layer {
        // productEnv is read from onboardingMap.appConfig at call time, so each new layer gets the
        // value current at that moment.
        return BoundaryLevel2Zoom5Layer(mapboxSDK.expressionFactory, onboardingMap.appConfig.productEnv)
    }
}
