/*
 * Draws the selected building as a 3D extruded shape on the map, coloured by whether it has sales
 * or rentals. initializeLayer sets up the layer once: it makes it visible, sets the extrusion
 * height and applies the shared extrusion style. setState then rebuilds the filter and the colour
 * expression from the current SelectedBuildingState and ObjectOfferTypeState. The colour comes
 * from nested switchCase expressions built by the private builder helpers, and
 * isMapRieltorColorsEnabled decides whether realty-only matches get a colour of their own.
 */
package com.jalvomex.sdk.modules.building.map.layer

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithRentRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithSaleRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithPrimaryMarketSales
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.MapboxExpressionBuilder
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class ProjectMapHouseSelectedProjectFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
    private val isMapRieltorColorsEnabled: Boolean = false,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State> where State : SelectedBuildingState, State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.HOUSE_SELECTED_3D

    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        with(layer) {
            isVisible = true

            // Use the feature's "height" property, falling back to 6.0 when it is missing
            fillExtrusionHeight =
                expressionFactory.coalesce {
                    get { lt("height") }
                    lt(6.0)
                }.toMapboxValue()

            setupFillExtrusionStyle()
        }
    }

    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { mapboxLayer ->
        with(mapboxLayer) {
            // Both conditions must hold under all, so only features that carry a buildingId and
            // match the selected building id are drawn.
            filter =
                expressionFactory.all {
                    has("buildingId")
                    isBuildingEqual(state.selectedBuildingId, false)
                }
            // UNKNOWN shares the sale colouring, so only an explicit RENT switches to the rent
            // rules; with no else branch, a new ObjectOfferType value will not compile until it is
            // handled here.
            val expression = when (state.objectOfferType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN,
                -> saleProjectHouseColor(expressionFactory, state)
                ObjectOfferType.RENT -> rentProjectHouseColor(expressionFactory, state)
            }
            fillExtrusionColor = expression.toMapboxValue()
        }
    }

    private fun saleProjectHouseColor(
        factory: MapboxExpressionFactory,
        state: State,
    ): MapboxExpression = factory.switchCase {
        // switchCase takes condition/value pairs in order and ends with a default. With the flag
        // on, a primary-market project matches first and gets projectHouseWithSalesColor even if
        // it also has sale realties. Only a house with sale realties and no primary-market sales
        // reaches the realty colour.
        if (isMapRieltorColorsEnabled) {
            isProjectWithPrimaryMarketSales()
            projectHouseWithSalesColor(state)
            isProjectHouseWithSaleRealties()
            projectHouseWithRealtySalesColor(state)
        } else {
            // With the flag off, both conditions lead to the same colour, so any merges them into
            // one branch.
            any {
                isProjectWithPrimaryMarketSales()
                isProjectHouseWithSaleRealties()
            }
            projectHouseWithSalesColor(state)
        }
        // Default colour when no condition above matched.
        projectHouseWithoutSalesColor()
    }

    private fun rentProjectHouseColor(
        factory: MapboxExpressionFactory,
        state: State,
    ): MapboxExpression = factory.switchCase {
        // Rent checks only rent realties, not primary-market sales, so a project house without
        // rent realties falls to the without-sales default.
        if (isMapRieltorColorsEnabled) {
            isProjectHouseWithRentRealties()
            projectHouseWithRealtySalesColor(state)
        } else {
            isProjectHouseWithRentRealties()
            projectHouseWithSalesColor(state)
        }
        projectHouseWithoutSalesColor()
    }

    /**
     * Wrapped in all so the check forms a single condition argument inside the enclosing
     * switchCase.
     */
    private fun MapboxExpressionBuilder.isProjectHouseWithSaleRealties() {
        all { isHouseWithSaleRealties() }
    }

    private fun MapboxExpressionBuilder.isProjectHouseWithRentRealties() {
        all { isHouseWithRentRealties() }
    }

    /**
     * Nested switchCase: a feature matching the selected building id gets houseNormalFillColor,
     * and any other feature gets houseWithoutSalesNormalFillColor.
     */
    private fun MapboxExpressionBuilder.projectHouseWithSalesColor(state: SelectedBuildingState) {
        switchCase {
            isBuildingEqual(state.selectedBuildingId, false)
            color(resources.houseNormalFillColor)

            color(resources.houseWithoutSalesNormalFillColor)
        }
    }

    /**
     * Same shape as projectHouseWithSalesColor, except the selected building gets
     * houseWithRealtySalesNormalFillColor.
     */
    private fun MapboxExpressionBuilder.projectHouseWithRealtySalesColor(state: SelectedBuildingState) {
        switchCase {
            isBuildingEqual(state.selectedBuildingId, false)
            color(resources.houseWithRealtySalesNormalFillColor)

            color(resources.houseWithoutSalesNormalFillColor)
        }
    }

    private fun MapboxExpressionBuilder.projectHouseWithoutSalesColor() {
        color(resources.houseWithoutSalesNormalFillColor)
    }

    /**
     * Registers the layer under both state interfaces that bound State, the two that setState
     * reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
        stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
    }
}
