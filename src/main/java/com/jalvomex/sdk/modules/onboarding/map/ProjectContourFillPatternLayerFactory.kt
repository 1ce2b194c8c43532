/*
 * Builds a new ProjectContourFillPatternLayer for the onboarding map on each call, using only the
 * SDK's expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectContourFillPatternLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectContourFillPatternLayer<OnboardingMapState> {

    /**
     * The function type requires the resources argument, but it is not passed to the layer.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectContourFillPatternLayer<OnboardingMapState> = ProjectContourFillPatternLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
