/*
 * Builds a new ProjectPointFillLayer for the onboarding map on each call, passing the expression
 * factory and the resources given to invoke.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectPointFillLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectPointFillLayer<OnboardingMapState> {

    /**
     * The resources received here go unchanged to the layer. Its background counterpart does not
     * take them.
     */
    override fun invoke(
        resources: JalvomexMapResources,
    ): ProjectPointFillLayer<OnboardingMapState> = ProjectPointFillLayer(
        expressionFactory = mapboxSDK.expressionFactory,
        resources = resources,
    )
}
