/*
 * Builds a new ProjectNameLayer from the SDK's expression factory on each call.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectNameLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectNameLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectNameLayer {

    /**
     * Resources are ignored, and the result is not typed to OnboardingMapState.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectNameLayer = ProjectNameLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
