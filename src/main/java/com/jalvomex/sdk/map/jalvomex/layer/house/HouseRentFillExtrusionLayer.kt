/*
 * Builds the 3D extrusion layer for houses in rent mode, drawn from a Jalvomex tile source.
 * initializeLayer sets the fixed parts of the layer: a filter on buildingId, the satellite opacity
 * and the shared extrusion style. setState rebuilds visibility and the colour expression from the
 * current state each time it runs. subscribeToStateFields registers the layer for the four state
 * types that setState reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapTargetDependentLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithRentRealties
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isOSMHouseInList
import com.jalvomex.sdk.map.jalvomex.expressions.setupFillExtrusionStyle
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State must implement all four interfaces because setState reads filteredOSMHousesIds,
 * selectedOSMHouseId, visitedOSMHousesIds and objectOfferType from one object.
 */
internal class HouseRentFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    val productEnv: ProductEnv,
    val resources: JalvomexMapResources,
    private val mapStyleType: MapStyleType,
    val isMapRieltorColorsEnabled: Boolean = false,
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
        where State : FilteredOSMHousesState,
              State : SelectedOSMHouseState,
              State : VisitedOSMHousesState,
              State : ObjectOfferTypeState {
    /**
     * The layer id depends on the product environment, so Jalvomex and Lun builds each use their own
     * id.
     */
    override val identifier: MapLayerIdentifier =
        MapTargetDependentLayerIdentifier(
            productEnv,
            JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_RENT_3D,
            JalvomexMapLayerIdentifier.LUN_HOUSE_RENT_3D
        )

    /**
     * Returns a lambda instead of changing the layer directly; the filter keeps only features that
     * have no buildingId property, whatever its value would be.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        // Only houses that are not bound to a building
        layer.filter = expressionFactory.all {
            not {
                has("buildingId")
            }
        }

        if (mapStyleType == MapStyleType.SATELLITE) {
            // The 0.4 opacity is set only for the satellite style, before setupFillExtrusionStyle
            // runs; other styles set no opacity here.
            layer.fillExtrusionOpacity = MapboxValue.Constant(0.4)
        }

        layer.setupFillExtrusionStyle()
    }

    /**
     * The layer is shown only when the offer type is RENT. For any other type it is hidden, but
     * its colour expression is still rebuilt.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { layer ->
        layer.isVisible = state.objectOfferType == ObjectOfferType.RENT
        layer.fillExtrusionColor = when {
            // Both branches build the same expression shape. They differ only in the colours given
            // to houses that pass the filter condition; houses that fail it get the without-sales
            // colours in both branches.
            isMapRieltorColorsEnabled -> {
                // The outer switchCase takes a condition, the value used when it holds, and a
                // fallback value.
                expressionFactory.switchCase {
                    all {
                        // This if runs in Kotlin while the expression is built, so for Lun the
                        // rent-realties check becomes part of the all condition. For other
                        // products only the filtered-list check remains.
                        if (productEnv == ProductEnv.Lun) {
                            isHouseWithRentRealties()
                        }
                        // This check passes defaultValue = true, while the selected-house checks
                        // below pass false, so the two fall back to opposite results.
                        isOSMHouseInList(state.filteredOSMHousesIds, defaultValue = true)
                    }
                    // The order sets priority: a house that is both selected and visited matches
                    // the selected check first and gets the active colour. A house that is neither
                    // gets the normal colour.
                    switchCase {
                        isOSMHouseEqual(
                            state.selectedOSMHouseId, defaultValue = false
                        )
                        color(resources.houseWithRealtySalesActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseWithRealtySalesVisitedFillColor)
                        color(resources.houseWithRealtySalesNormalFillColor)
                    }
                    // Houses that fail the condition above take the same selected, visited, normal
                    // order with the without-sales colours.
                    switchCase {
                        isOSMHouseEqual(
                            state.selectedOSMHouseId, defaultValue = false
                        )
                        color(resources.houseWithoutSalesActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseWithoutSalesVisitedFillColor)
                        color(resources.houseWithoutSalesNormalFillColor)
                    }
                }.toMapboxValue()
            }

            else -> {
                // This is the same expression as the flag branch, but matching houses get the
                // plain house colours.
                expressionFactory.switchCase {
                    all {
                        if (productEnv == ProductEnv.Lun) {
                            isHouseWithRentRealties()
                        }
                        isOSMHouseInList(state.filteredOSMHousesIds, defaultValue = true)
                    }
                    switchCase {
                        isOSMHouseEqual(
                            state.selectedOSMHouseId, defaultValue = false
                        )
                        color(resources.houseActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseVisitedFillColor)
                        color(resources.houseNormalFillColor)
                    }
                    switchCase {
                        isOSMHouseEqual(
                            state.selectedOSMHouseId, defaultValue = false
                        )
                        color(resources.houseWithoutSalesActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseWithoutSalesVisitedFillColor)
                        color(resources.houseWithoutSalesNormalFillColor)
                    }
                }.toMapboxValue()
            }
        }
    }

    /**
     * There is one subscription per state interface that setState reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) = with(stateSubscribers) {
        addSubscriber(VisitedOSMHousesState::class, this@HouseRentFillExtrusionLayer)
        addSubscriber(SelectedOSMHouseState::class, this@HouseRentFillExtrusionLayer)
        addSubscriber(FilteredOSMHousesState::class, this@HouseRentFillExtrusionLayer)
        addSubscriber(ObjectOfferTypeState::class, this@HouseRentFillExtrusionLayer)
    }
}
