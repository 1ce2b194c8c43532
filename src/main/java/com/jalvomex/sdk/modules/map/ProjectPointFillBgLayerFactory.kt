/*
 * Builds the background layer under project points for the main map state, using the Mapbox
 * expression factory.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillBgLayer
import com.jalvomex.sdk.map.mapbox.MapboxSDK

internal class ProjectPointFillBgLayerFactory(
    private val mapboxSDK: MapboxSDK
) : (JalvomexMapResources) -> ProjectPointFillBgLayer<MainMapState> {
    /**
     * The resources argument is not passed on, and each call returns a new layer.
     */
    override fun invoke(it: JalvomexMapResources): ProjectPointFillBgLayer<MainMapState> {
        return ProjectPointFillBgLayer(mapboxSDK.expressionFactory)
    }
}
