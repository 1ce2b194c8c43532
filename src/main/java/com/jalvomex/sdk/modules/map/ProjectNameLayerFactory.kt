/*
 * Builds the project name layer from the Mapbox SDK's expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectNameLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectNameLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> ProjectNameLayer {
    /**
     * This layer type takes no state type parameter, and each call creates a new one.
     */
    override fun invoke(it: JalvomexMapResources): ProjectNameLayer {
        return ProjectNameLayer(mapboxSDK.expressionFactory)
    }
}
