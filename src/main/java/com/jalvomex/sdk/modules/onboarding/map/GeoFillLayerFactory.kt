/*
 * Creates a GeoFillLayer with OnboardingMapState as its state type each time it is invoked.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class GeoFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> GeoFillLayer<OnboardingMapState> {
    override fun invoke(it: JalvomexMapResources): GeoFillLayer<OnboardingMapState> {
        // Kotlin infers the type argument from the declared return type, and the resources
        // argument is unused.
        return GeoFillLayer(mapboxSDK.expressionFactory)
    }
}
