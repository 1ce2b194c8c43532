/*
 * Builds a new ProjectContourFillPatternSelectedLayer for the onboarding map on each call, using
 * only the SDK's expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectContourFillPatternSelectedLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectContourFillPatternSelectedLayer<OnboardingMapState> {

    /**
     * Resources are ignored here, as in ProjectContourFillPatternLayerFactory, so nothing from
     * them reaches this layer.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectContourFillPatternSelectedLayer<OnboardingMapState> = ProjectContourFillPatternSelectedLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
