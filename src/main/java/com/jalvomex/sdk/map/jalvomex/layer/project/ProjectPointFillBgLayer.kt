package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithSales
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Слой подложек бабла проектов с учетом отфильтрованных проектов
 *
 * Используется mapbox источник JalvomexTileSource
 */
internal class ProjectPointFillBgLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
        where State : FilteredBuildingsState, State : ObjectOfferTypeState {
    /**
     * Separate identifier from POINT_PROJECT_FILL, so the background and the bubble are two
     * distinct map layers over the same tiles.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POINT_PROJECT_FILL_BG

    /**
     * Both state types feed setState, so the layer subscribes to each; dropping one would leave
     * the filter stale when that state changes.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber(FilteredBuildingsState::class, this@ProjectPointFillBgLayer)
        addSubscriber(ObjectOfferTypeState::class, this@ProjectPointFillBgLayer)
    }

    /**
     * Until the first state arrives the filter is null, so every feature in the source is drawn.
     */
    override fun initializeLayer(): MapboxCircleLayer.() -> Unit = {
        // Сбрасываем фильтр и показываем слой
        filter = null
        isVisible = true
    }

    override fun setState(state: State): MapboxCircleLayer.() -> Unit = {
        // Подложку видно если есть проект с подходящим типом продажи и он соответствует фильтру
        filter = expressionFactory.all {
            // The offer type comes from state, so switching it re-filters which projects show a
            // background.
            isProjectWithSales(state.objectOfferType)
            // With no filter list every building is kept.
            isBuildingInList(state.filteredBuildingsIds, defaultValue = true)
        }
    }
}
