/*
 * Styles a Mapbox symbol layer of house pins drawn from the house-points source so that only
 * selected houses show a pin. initializeLayer returns a closure that sets the fixed styling once,
 * including a pin image and a zoom-based scale. setState returns a closure that replaces the
 * initial opacity of 1.0 with an expression built from the selected house ids.
 * subscribeToStateFields registers the layer only for SelectedHousesState, the one state type
 * setState reads.
 */
package com.jalvomex.sdk.modules.apartment.map.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers
import com.jalvomex.sdk.modules.apartment.map.source.JalvomexHousePointsSource

internal class ObjectMapProjectHouseMarkerLayer<State : SelectedHousesState> (
    override val expressionFactory: MapboxExpressionFactory,
) : RuntimeMapLayer<MapboxSymbolLayer, JalvomexHousePointsSource, State> {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.MARKER_PROJECT_HOUSE

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = {
        it.minZoom = 0.0
        it.iconIgnoresPlacement = MapboxValue.Constant(true)
        it.iconAllowOverlap = MapboxValue.Constant(true)
        it.iconOptional = MapboxValue.Constant(true)
        it.iconOpacity = MapboxValue.Constant(1.0)
        it.iconScale = expressionFactory.interpolate {
            // Linear interpolation on zoom between two stops, 11.5 → 0.4 and 12.5 → 0.8; at zoom
            // 12 the scale is 0.6, and outside the stops it holds at the nearest end value.
            linear()
            zoom()
            // zoom / scale stops
            lt(11.5)
            lt(0.4)
            lt(12.5)
            lt(0.8)
        }.toMapboxValue()
        it.iconOffset = MapboxValue.Constant(listOf(0.0, -26.0))
        it.iconImageName = MapboxValue.Constant("house_active_pin")
        it.symbolZOrder = MapboxValue.Constant("viewport-y")
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = {
        // Only markers of the selected houses are visible
        it.iconOpacity = expressionFactory.switchCase {
            // Tests whether the feature's "houseId" property is in state.selectedHousesIds; with
            // ids [5, 7], a feature whose houseId is 7 matches and one whose houseId is 3 does
            // not.
            any {
                inExpression {
                    get {
                        lt("houseId")
                    }
                    lt(state.selectedHousesIds)
                }
            }
            // A matching feature gets opacity 1 and any other feature gets 0, so an empty id list
            // hides every pin.
            lt(1L)
            lt(0L)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // Only SelectedHousesState is registered, which matches the one field setState reads.
        stateSubscribers.addSubscriber(SelectedHousesState::class, this)
    }
}
