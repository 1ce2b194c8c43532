/*
 * Builds a new ProjectMarkerFavoriteLayer for the onboarding map on each call, using only the
 * SDK's expression factory.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerFavoriteLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectMarkerFavoriteLayerFactory(
    private val mapboxSDK: MapboxSDK,
) : (JalvomexMapResources) -> ProjectMarkerFavoriteLayer<OnboardingMapState> {

    /**
     * The resources argument is accepted to match the function type but is not used.
     */
    override fun invoke(
        it: JalvomexMapResources,
    ): ProjectMarkerFavoriteLayer<OnboardingMapState> = ProjectMarkerFavoriteLayer(
        expressionFactory = mapboxSDK.expressionFactory,
    )
}
