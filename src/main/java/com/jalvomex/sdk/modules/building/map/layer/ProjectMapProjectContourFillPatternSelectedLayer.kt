/*
 * Sets up the selected variant of the project contour fill pattern layer with no state: it takes
 * EmptyMapState, subscribes to nothing, and its initializeLayer lambda leaves the filter null and
 * hides the layer.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

public class ProjectMapProjectContourFillPatternSelectedLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, EmptyMapState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED

    override fun initializeLayer(): (MapboxFillLayer) -> Unit = { layer ->
        // create layer with non active filter (stub)
        layer.filter = null
        layer.isVisible = false
    }

    /**
     * No subscriber is added, so this class links no state class to the layer, which keeps the
     * hidden setup from initializeLayer.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {

    }
}
