/*
 * Yields a new GeoLineLayer with OnboardingMapState as its state type on every call.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoLineLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoLineLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoLineLayer<OnboardingMapState> {
    override fun invoke(it: JalvomexMapResources): GeoLineLayer<OnboardingMapState> {
        // Kotlin infers the OnboardingMapState type argument from the return type, and the
        // resources parameter is unused.
        return GeoLineLayer(mapboxSDK.expressionFactory)
    }
}
