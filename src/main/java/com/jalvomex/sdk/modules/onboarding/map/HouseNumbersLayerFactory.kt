/*
 * Builds a new HouseNumbersLayer from the SDK's expression factory alone, each time the function
 * is invoked.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class HouseNumbersLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> HouseNumbersLayer {

    /**
     * The resources argument is ignored. The result is not typed to OnboardingMapState.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): HouseNumbersLayer = HouseNumbersLayer(mapboxSDK.expressionFactory)
}
