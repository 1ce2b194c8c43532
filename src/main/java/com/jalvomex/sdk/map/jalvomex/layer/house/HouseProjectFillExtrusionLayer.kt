/*
 * Colours and filters the 3D extrusions of project houses on a map layer fed by the tile source,
 * and rebuilds that styling from the current state. initializeLayer draws only features that carry
 * a buildingId. setState can then hide the building under a selected 3D model, and it sets
 * fillExtrusionColor from a nested switch-case chosen by offer type. Each private helper appends
 * conditions or colour values to the builder it is given, so the order of the calls decides which
 * pairs become case and result. subscribeToStateFields registers the layer for the same seven
 * state interfaces that bound State.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithRentRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithSaleRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithPrimaryMarketSales
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * isMapRieltorColorsEnabled gives houses with realty listings their own palette instead of sharing
 * the sales colours. is3DModelEnabled lets setState replace the layer filter.
 */
class HouseProjectFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean = false,
    private val is3DModelEnabled: Boolean = false,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> where
State: FilteredBuildingsState, State: SelectedHousesState, State: FilteredProjectsHousesState, State: SelectedBuildingState,
State: VisitedBuildingsState, State: SelectedBuilding3DModelPointState, State: ObjectOfferTypeState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D

    // This buildingId filter is the same one setupLayerFilterWith3dModel restores when no model is
    // selected.
    override fun initializeLayer(): MapboxFillExtrusionLayer.() -> Unit = {
        filter = expressionFactory.all { has("buildingId") }
        isVisible = true
        setupFillExtrusionStyle()
    }

    // The filter is only changed when 3D models are enabled; otherwise it keeps the value set in
    // initializeLayer. An UNKNOWN offer type uses the sale palette.
    override fun setState(state: State): MapboxFillExtrusionLayer.() -> Unit = {
        if (is3DModelEnabled) {
            setupLayerFilterWith3dModel(state)
        }

        val fillExtrusionColor = when (state.objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN,
                -> saleProjectHouseColor(expressionFactory, state)
            ObjectOfferType.RENT -> rentProjectHouseColor(expressionFactory, state)
        }

        this.fillExtrusionColor = fillExtrusionColor.toMapboxValue()
    }

    private fun saleProjectHouseColor(
        expressionFactory: MapboxExpressionFactory,
        state: State,
    ) = expressionFactory.switchCase {
        // switchCase reads the appended steps as case, result, case, result, then a fallback. A
        // primary-market project gets the sales colours; failing that, a house with sale realties
        // gets the realty colours; anything else gets the without-sales colours.
        if (isMapRieltorColorsEnabled) {
            isProjectWithPrimaryMarketSales(this, state)
            projectHouseWithSalesColor(this, state)
            isProjectHouseWithSaleRealties(this, state)
            projectHouseWithRealtySalesColor(this, state)
        } else {
            // Both tests are merged with any, so a house matching either one gets the single sales
            // palette.
            any {
                isProjectWithPrimaryMarketSales(this, state)
                isProjectHouseWithSaleRealties(this, state)
            }
            projectHouseWithSalesColor(this, state)
        }
        projectHouseWithoutSalesColor(this, state)
    }

    private fun rentProjectHouseColor(
        expressionFactory: MapboxExpressionFactory,
        state: State,
    ) = expressionFactory.switchCase {
        // In rent mode only the rent-realty test is used, and the flag decides which palette a
        // matching house gets.
        if (isMapRieltorColorsEnabled) {
            isProjectHouseWithRentRealties(this, state)
            projectHouseWithRealtySalesColor(this, state)
        } else {
            isProjectHouseWithRentRealties(this, state)
            projectHouseWithSalesColor(this, state)
        }
        projectHouseWithoutSalesColor(this, state)
    }

    // Appends one all-expression to the caller's builder and returns nothing. The no-argument call
    // inside resolves to the imported builder expression, not to this method. When
    // filteredBuildingsIds is null, every primary-market project passes; with a list, the building
    // must also be in it.
    private fun isProjectWithPrimaryMarketSales(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.all {
            state.filteredBuildingsIds?.let {
                isBuildingInList(it)
                isProjectWithPrimaryMarketSales()
            } ?: isProjectWithPrimaryMarketSales()
        }
    }

    // Works like the primary-market test, but filters on filteredProjectHousesIds: a null list
    // means any house with sale realties matches.
    private fun isProjectHouseWithSaleRealties(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.all {
            state.filteredProjectHousesIds?.let {
                isHouseInList(it)
                isHouseWithSaleRealties()
            } ?: isHouseWithSaleRealties()
        }
    }

    // Works like the sale-realty test, with filteredProjectHousesIds narrowing the rent check in
    // the same way.
    private fun isProjectHouseWithRentRealties(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.all {
            state.filteredProjectHousesIds?.let {
                isHouseInList(it)
                isHouseWithRentRealties()
            } ?: isHouseWithRentRealties()
        }
    }

    // Active comes before visited, so a selected house that was also visited still gets the active
    // colour. The second active branch pairs a selected-building check with an lt term built from
    // whether any houses are selected.
    private fun projectHouseWithSalesColor(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.switchCase {
            any {
                isHouseInList(state.selectedHousesIds)
                all {
                    lt(state.selectedHousesIds.isEmpty())
                    isBuildingEqual(state.selectedBuildingId, false)
                }
            }
            color(resources.houseActiveFillColor)
            isBuildingInList(state.visitedBuildingsIds)
            color(resources.houseVisitedFillColor)
            color(resources.houseNormalFillColor)
        }
    }

    // Uses the same selection and visited cases as projectHouseWithSalesColor, mapped to the
    // realty palette. A change to one case must be made in all three colour helpers.
    private fun projectHouseWithRealtySalesColor(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.switchCase {
            any {
                isHouseInList(state.selectedHousesIds)
                all {
                    lt(state.selectedHousesIds.isEmpty())
                    isBuildingEqual(state.selectedBuildingId, false)
                }
            }
            color(resources.houseWithRealtySalesActiveFillColor)
            isBuildingInList(state.visitedBuildingsIds)
            color(resources.houseWithRealtySalesVisitedFillColor)
            color(resources.houseWithRealtySalesNormalFillColor)
        }
    }

    // There is no visited case here, so a visited house without sales keeps the normal colour.
    private fun projectHouseWithoutSalesColor(
        expressionFactory: MapboxExpressionBuilder,
        state: State,
    ) {
        expressionFactory.switchCase {
            any {
                isHouseInList(state.selectedHousesIds)
                all {
                    lt(state.selectedHousesIds.isEmpty())
                    isBuildingEqual(state.selectedBuildingId, false)
                }
            }
            color(resources.houseWithoutSalesActiveFillColor)
            color(resources.houseWithoutSalesNormalFillColor)
        }
    }

    // Hides the extrusion of the building whose 3D model is selected
    private fun MapboxFillExtrusionLayer.setupLayerFilterWith3dModel(state: State) {
        // Each call replaces the whole filter, so clearing the selection must rebuild the base
        // buildingId filter. Otherwise the old exclusion would stay in place.
        val selectedBuildingModel = state.selected3DModel
        val filter: MapboxExpression = if (selectedBuildingModel != null) {
            expressionFactory.all {
                has("buildingId")
                not { isBuildingEqual(selectedBuildingModel.buildingId) }
            }
        } else {
            expressionFactory.all {
                has("buildingId")
            }
        }
        this.filter = filter
    }

    // setState reads fields from each of these interfaces, so a field not registered here could
    // leave the colours or filter stale when that field changes.
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(VisitedBuildingsState::class, this)

        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
        stateSubscribers.addSubscriber(FilteredProjectsHousesState::class, this)
        stateSubscribers.addSubscriber(SelectedBuilding3DModelPointState::class, this)
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
