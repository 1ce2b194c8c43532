package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxCircleLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithSales
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual

/**
 * Слой бабла проектов с учетом отфильтрованных проектов
 *
 * Используется mapbox источник JalvomexTileSource
 */
internal class ProjectPointFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxCircleLayer, JalvomexTileSource, State>
        where State : VisitedBuildingsState, State : SelectedBuildingState, State : FilteredBuildingsState, State : ObjectOfferTypeState {
    /**
     * Same tiles as the background layer but its own identifier, so both circles are drawn per
     * project.
     */
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.POINT_PROJECT_FILL

    /**
     * Every state read in setState is subscribed here; a missing subscription would leave the
     * filter or colors outdated when that state changes.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber(VisitedBuildingsState::class, this@ProjectPointFillLayer)
        addSubscriber(SelectedBuildingState::class, this@ProjectPointFillLayer)
        addSubscriber(FilteredBuildingsState::class, this@ProjectPointFillLayer)
        addSubscriber(ObjectOfferTypeState::class, this@ProjectPointFillLayer)
    }

    /**
     * Before any state arrives the filter is null and all features are drawn.
     */
    override fun initializeLayer(): MapboxCircleLayer.() -> Unit = {
        // Сбрасываем фильтр и показываем слой поинтов
        filter = null
        isVisible = true
    }

    /**
     * This filter matches the background layer's, so a bubble and its background are shown or
     * hidden together.
     */
    override fun setState(state: State): MapboxCircleLayer.() -> Unit = {
        // Бабл виден для проекта с подходящим типом продажи, соответствующего фильтру
        filter = expressionFactory.all {
            isProjectWithSales(state.objectOfferType)
            // With no filter list every building is kept.
            isBuildingInList(state.filteredBuildingsIds, defaultValue = true)
        }

        circleColor = expressionFactory.switchCase {
            // Если перебираемый objectId совпадает с выбранным на карте проектом - используется цвет выбранного проекта
            isBuildingEqual(state.selectedBuildingId, defaultValue = false)
            // The selected check comes first, so a project that is both selected and visited gets
            // the selected color.
            color(resources.pointSelectedColor)
            // Если перебираемый objectId находится в массиве просмотренных на карте проектов (но не выбранных) - используется цвет просмотренного
            isBuildingInList(state.visitedBuildingsIds)
            // Only reached when the building is not the selected one.
            color(resources.pointVisitedColor)
            // Иначе - используется цвет по умолчанию
            color(resources.pointNormalColor)
        }.toMapboxValue()
    }
}
