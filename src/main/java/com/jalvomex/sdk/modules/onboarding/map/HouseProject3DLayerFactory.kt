/*
 * Builds a new HouseProjectFillExtrusionLayer for the onboarding map on each call, passing the
 * expression factory and the resources it receives.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseProjectFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseProject3DLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> HouseProjectFillExtrusionLayer<OnboardingMapState> {

    /**
     * The two false values are passed by position, so their meaning follows the constructor's
     * parameter order. Reordering those parameters would silently change what they set.
     */
    override fun invoke(
        resources: JalvomexMapResources,
    ): HouseProjectFillExtrusionLayer<OnboardingMapState> = HouseProjectFillExtrusionLayer(
        mapboxSDK.expressionFactory,
        resources,
        false,
        false,
    )
}
