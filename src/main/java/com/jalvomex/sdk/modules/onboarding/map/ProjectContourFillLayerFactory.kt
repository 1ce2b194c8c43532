/*
 * Builds a new ProjectContourFillLayer for the onboarding map on each call, passing the expression
 * factory and the resources given to invoke.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

/**
 * The only state is mapboxSDK, so one instance can build any number of layers, one per call.
 */
internal class ProjectContourFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectContourFillLayer<OnboardingMapState> {

    override fun invoke(
        resources: JalvomexMapResources,
    ): ProjectContourFillLayer<OnboardingMapState> = ProjectContourFillLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        resources = resources,
    )
}
