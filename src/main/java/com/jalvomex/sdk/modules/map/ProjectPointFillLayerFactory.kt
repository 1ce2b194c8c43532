/*
 * Builds the project point fill layer for the main map state from the Mapbox expression factory
 * together with the map resources.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectPointFillLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> ProjectPointFillLayer<MainMapState> {
    /**
     * Unlike the marker factories here, this one forwards the resources, and each call creates a
     * new layer.
     */
    override fun invoke(resources: JalvomexMapResources): ProjectPointFillLayer<MainMapState> {
        return ProjectPointFillLayer(mapboxSDK.expressionFactory, resources)
    }
}
