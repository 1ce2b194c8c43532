/*
 * Builds the project marker layer for buildings with a user realty, typed to the main map state,
 * from the Mapbox expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerWithUserRealtyLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectMarkerWithUserRealtyLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> ProjectMarkerWithUserRealtyLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): ProjectMarkerWithUserRealtyLayer<MainMapState> {
        return ProjectMarkerWithUserRealtyLayer(mapboxSDK.expressionFactory)
    }
}
