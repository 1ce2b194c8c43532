/*
 * Builds the pattern-fill layer for project contours, typed to MainMapState, as a Function1 from
 * map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class ProjectContourFillPatternLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, ProjectContourFillPatternLayer<MainMapState>> {

    /**
     * The resources argument is ignored, unlike in the plain fill and line creators. Only the
     * expression factory reaches the new layer.
     */
    override fun invoke(it: JalvomexMapResources): ProjectContourFillPatternLayer<MainMapState> {
        return ProjectContourFillPatternLayer(mapboxSDK.expressionFactory)
    }

}
