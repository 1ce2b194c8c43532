/*
 * Builds a new ProjectMarkerWithUserRealtyLayer for the onboarding map on each call, using only
 * the SDK's expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerWithUserRealtyLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectMarkerWithUserRealtyLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectMarkerWithUserRealtyLayer<OnboardingMapState> {

    /**
     * The resources argument is ignored, so every layer this returns is configured the same way.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectMarkerWithUserRealtyLayer<OnboardingMapState> = ProjectMarkerWithUserRealtyLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
