/*
 * Styles a remote 3D fill-extrusion layer of houses from a tile source, coloring each feature by
 * sales status and by the current building and house selection. initializeLayer clears the filter,
 * shows the layer and applies the base extrusion style. setState then rebuilds the filter and a
 * color case expression from the state. subscribeToStateFields registers the layer for the two
 * selection states that setState reads.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithPrimaryMarketSales
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State must implement both selection interfaces because setState reads selectedBuildingId and
 * selectedHousesIds from the same object.
 */
class ObjectMapProjectHouseFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
        where State : SelectedBuildingState, State : SelectedHousesState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.filter = null
        layer.isVisible = true
        layer.setupFillExtrusionStyle()
    }

    /**
     * Each call rebuilds both the filter and the whole color expression from the given state, so
     * nothing from an earlier state is kept.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.filter = expressionFactory.has { lt("buildingId") }
        mapboxLayer.fillExtrusionColor =
            expressionFactory.switchCase {
                // The flag is fixed at construction, so which case set is built cannot change for
                // an existing instance.
                if (isMapRieltorColorsEnabled) {
                    // Houses of projects with primary market sales
                    all {
                        isBuildingEqual(state.selectedBuildingId, false)
                        isHouseInList(state.selectedHousesIds, true)
                        isProjectWithPrimaryMarketSales()
                    }
                    color(resources.houseNormalFillColor)
                    // Houses with realty on sale
                    all {
                        isBuildingEqual(state.selectedBuildingId, false)
                        isHouseInList(state.selectedHousesIds, true)
                        boolean { get { lt("hasRealty") } }
                    }
                    color(resources.houseWithRealtySalesNormalFillColor)
                } else {
                    // Both sales conditions share one case and one color here, so houses with
                    // realty get no separate color.
                    all {
                        isBuildingEqual(state.selectedBuildingId, false)
                        isHouseInList(state.selectedHousesIds, false)
                        any {
                            isProjectWithPrimaryMarketSales()
                            boolean { get { lt("hasRealty") } }
                        }
                    }
                    color(resources.houseNormalFillColor)
                }
                // Fallback for houses without sales
                color(resources.houseWithoutSalesNormalFillColor)
            }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Both registrations are needed because the color expression depends on each selection
        // state.
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }
}
