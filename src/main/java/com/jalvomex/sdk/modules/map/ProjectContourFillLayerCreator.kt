/*
 * Builds the fill layer for project contours, typed to MainMapState, and implements Function1 so
 * callers can invoke it like a lambda.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class ProjectContourFillLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, ProjectContourFillLayer<MainMapState>> {

    /**
     * Unlike the pattern variants, this creator forwards the received resources to the layer along
     * with the expression factory.
     */
    override fun invoke(resources: JalvomexMapResources): ProjectContourFillLayer<MainMapState> {
        return ProjectContourFillLayer(mapboxSDK.expressionFactory, resources)
    }

}
