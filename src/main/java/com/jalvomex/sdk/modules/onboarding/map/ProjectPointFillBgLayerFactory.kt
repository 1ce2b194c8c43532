/*
 * Builds a new ProjectPointFillBgLayer for the onboarding map on each call, using only the SDK's
 * expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillBgLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectPointFillBgLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectPointFillBgLayer<OnboardingMapState> {

    /**
     * Unlike ProjectPointFillLayerFactory, this ignores its resources argument.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectPointFillBgLayer<OnboardingMapState> = ProjectPointFillBgLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
