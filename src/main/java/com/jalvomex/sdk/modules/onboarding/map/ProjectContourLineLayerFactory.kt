/*
 * Builds a new ProjectContourLineLayer for the onboarding map on each call, passing the expression
 * factory and the resources given to invoke.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourLineLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

/**
 * As a (JalvomexMapResources) -> layer function, an instance fits wherever such a builder is
 * expected and is called as factory(resources).
 */
internal class ProjectContourLineLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectContourLineLayer<OnboardingMapState> {

    override fun invoke(
        resources: JalvomexMapResources,
    ): ProjectContourLineLayer<OnboardingMapState> = ProjectContourLineLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        resources = resources,
    )
}
