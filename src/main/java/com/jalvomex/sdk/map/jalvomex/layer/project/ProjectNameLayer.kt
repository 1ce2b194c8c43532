/*
 * Configures the symbol layer that draws project name labels from the tile source. initializeLayer
 * returns a block that makes the layer visible and sets a fixed filter built with the expression
 * factory. No state fields are subscribed, so nothing in this class changes that filter
 * afterwards.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithPrimaryMarketSales
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithRentRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithSaleRealties
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Слой с подписями проекта
 *
 * Используется JalvomexTileSource
 */
internal class ProjectNameLayer(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxSymbolLayer, JalvomexTileSource, EmptyMapState> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_NAME

    /**
     * Left empty because the filter below reads no map state.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
    }

    override fun initializeLayer(): MapboxSymbolLayer.() -> Unit = {
        isVisible = true
        // Название проекта показывается если в нем есть продажа или аренда
        filter = expressionFactory.any {
            // Inside any, one matching check is enough: a project with only rent realties still
            // passes through the third check.
            isProjectWithPrimaryMarketSales()
            isProjectWithSaleRealties()
            isProjectWithRentRealties()
        }
    }
}
