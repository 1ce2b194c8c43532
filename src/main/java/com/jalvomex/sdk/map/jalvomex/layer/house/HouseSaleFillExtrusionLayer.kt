/*
 * Renders house buildings as 3D extrusions for the sale map, coloured by whether each house
 * matches the current filter and whether it is selected or visited. `initializeLayer` returns a
 * one-time setup lambda that sets the feature filter, the satellite opacity and the shared
 * extrusion style. `setState` returns a lambda that recomputes visibility and the colour
 * expression from the state each time it is applied. `subscribeToStateFields` registers this layer
 * for the four state interfaces that `setState` reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.house

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.MapTargetDependentLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isHouseWithSaleRealties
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

class HouseSaleFillExtrusionLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val productEnv: ProductEnv,
    private val resources: JalvomexMapResources,
    private val mapStyleType: MapStyleType,
    private val isMapRieltorColorsEnabled: Boolean = false
) : RemoteMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
        where State : FilteredOSMHousesState,
              State : SelectedOSMHouseState,
              State : VisitedOSMHousesState,
              State : ObjectOfferTypeState {

    /**
     * The layer id is chosen per productEnv between the Jalvomex and Lun 3D sale identifiers.
     */
    override val identifier: MapLayerIdentifier = MapTargetDependentLayerIdentifier(
        productEnv,
        JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D,
        JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D
    )

    /**
     * Setup stays separate from `setState`, so the filter and opacity do not depend on state and
     * are set only when this lambda is applied.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit =
        { fillExtrusionLayer ->
            fillExtrusionLayer.filter =
                expressionFactory.all {
                    // Features that carry a "buildingId" property are dropped, so only features
                    // without it are extruded by this layer.
                    not {
                        has("buildingId")
                    }
                }

            // Если включен спутниковый режим карты, то применяем прозрачность на слое 3D здания
            if (mapStyleType == MapStyleType.SATELLITE) {
                fillExtrusionLayer.fillExtrusionOpacity = MapboxValue.Constant(0.4)
            }

            fillExtrusionLayer.setupFillExtrusionStyle()
        }

    /**
     * The layer is hidden unless the offer type is SALE. The colour is a first-match switch:
     * houses passing the match condition get one palette, and all others get the without-sales
     * palette.
     */
    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { fillExtrusionLayer ->
        fillExtrusionLayer.isVisible = state.objectOfferType == ObjectOfferType.SALE

        fillExtrusionLayer.fillExtrusionColor =
            expressionFactory.switchCase {
                all {
                    // The sale-realty check is added only for `ProductEnv.Lun`; in other
                    // environments the `all` holds just the filtered-list check. Example: on Lun,
                    // a house in `filteredOSMHousesIds` without sale realties fails the match and
                    // falls to the without-sales palette.
                    if (productEnv == ProductEnv.Lun) isHouseWithSaleRealties()
                    isOSMHouseInList(state.filteredOSMHousesIds, true)
                }
                // The palette flag is fixed at construction, so state changes only pick a colour
                // within the chosen palette, never switch palettes.
                if (isMapRieltorColorsEnabled) {
                    switchCase {
                        // Selected is tested before visited, so a house that is both selected and
                        // visited gets the active colour.
                        isOSMHouseEqual(state.selectedOSMHouseId, false)
                        color(resources.houseWithRealtySalesActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseWithRealtySalesVisitedFillColor)
                        color(resources.houseWithRealtySalesNormalFillColor)
                    }
                } else {
                    switchCase {
                        isOSMHouseEqual(state.selectedOSMHouseId, false)
                        color(resources.houseActiveFillColor)
                        isOSMHouseInList(state.visitedOSMHousesIds)
                        color(resources.houseVisitedFillColor)
                        color(resources.houseNormalFillColor)
                    }
                }
                // Fallback branch for houses that fail the match condition, using the same
                // selected-then-visited-then-normal order.
                switchCase {
                    isOSMHouseEqual(state.selectedOSMHouseId, false)
                    color(resources.houseWithoutSalesActiveFillColor)
                    isOSMHouseInList(state.visitedOSMHousesIds)
                    color(resources.houseWithoutSalesVisitedFillColor)
                    color(resources.houseWithoutSalesNormalFillColor)
                }
            }.toMapboxValue()
    }

    /**
     * These four registrations match the four bounds on `State` in the class header, and each is a
     * field that `setState` reads.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            addSubscriber(VisitedOSMHousesState::class, this@HouseSaleFillExtrusionLayer)
            addSubscriber(SelectedOSMHouseState::class, this@HouseSaleFillExtrusionLayer)
            addSubscriber(FilteredOSMHousesState::class, this@HouseSaleFillExtrusionLayer)
            addSubscriber(ObjectOfferTypeState::class, this@HouseSaleFillExtrusionLayer)
        }
    }
}
