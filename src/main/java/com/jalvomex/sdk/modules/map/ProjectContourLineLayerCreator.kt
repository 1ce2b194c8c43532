/*
 * Builds the outline layer for project contours, typed to MainMapState, and implements Function1
 * so callers can invoke it like a lambda.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourLineLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class ProjectContourLineLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, ProjectContourLineLayer<MainMapState>> {

    /**
     * The received map resources are forwarded to the layer together with the expression factory,
     * as in the contour fill creator.
     */
    override fun invoke(resources: JalvomexMapResources): ProjectContourLineLayer<MainMapState> {
        return ProjectContourLineLayer(mapboxSDK.expressionFactory, resources)
    }

}
