/*
 * Builds the favorite project marker layer for the main map state from the Mapbox SDK's expression
 * factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerFavoriteLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectMarkerFavoriteLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> ProjectMarkerFavoriteLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): ProjectMarkerFavoriteLayer<MainMapState> {
        return ProjectMarkerFavoriteLayer(mapboxSDK.expressionFactory)
    }
}
