/*
 * Declares the fill-pattern layer for the selected building's contour but keeps it inert. It
 * starts hidden with no filter, its state type is EmptyMapState, and it neither overrides setState
 * nor subscribes to any state, so nothing here ever makes it visible.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 *  Заполнение контура выбранного дома
 */
internal class ObjectMapProjectContourFillPatternSelectedLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, EmptyMapState> {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN_SELECTED

    /**
     * Hidden from the start, so this layer draws only if its visibility is switched on outside
     * this class.
     */
    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        filter = null
        isVisible = false
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Нет обработки
    }
}
