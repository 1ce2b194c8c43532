/*
 * Builds the selected-state pattern-fill layer for project contours, typed to MainMapState, as a
 * Function1 from map resources to a layer.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

class ProjectContourFillPatternSelectedLayerCreator(
        private val mapboxSDK: MapboxSDK
) : Function1<JalvomexMapResources, ProjectContourFillPatternSelectedLayer<MainMapState>> {

    /**
     * The resources argument goes unused here. Each call builds a new layer from the Mapbox
     * expression factory alone, matching the unselected pattern creator.
     */
    override fun invoke(it: JalvomexMapResources): ProjectContourFillPatternSelectedLayer<MainMapState> {
        return ProjectContourFillPatternSelectedLayer(mapboxSDK.expressionFactory)
    }

}
