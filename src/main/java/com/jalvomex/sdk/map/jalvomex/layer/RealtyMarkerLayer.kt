/*
 * Draws a symbol marker for each realty feature of the Jalvomex tile source and picks its icon
 * from the filter and selection state. initializeLayer sets fixed display options, setState builds
 * the icon expression from a state snapshot, and subscribeToStateFields registers the layer for
 * both state types it reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.SelectedRealtyState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Layer with markers for each building.
 */
class RealtyMarkerLayer<State>(
    override val expressionFactory: MapboxExpressionFactory
) : RuntimeMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
        where State : FilteredRealtiesState,
              State : SelectedRealtyState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.REALTY_MARKER

    /**
     * Returns a lambda to apply to the Mapbox layer rather than changing one directly; minZoom 0.0
     * keeps markers from the lowest zoom level up.
     */
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.minZoom = 0.0
        mapboxLayer.iconIgnoresPlacement = MapboxValue.Constant(true)
        mapboxLayer.iconOptional = MapboxValue.Constant(true)
    }

    /**
     * The icon comes from ordered branches, so selection wins over filtering: with
     * selectedRealtyId 42, a feature whose objectId is 42 gets the selected marker even if
     * filteredRealties lacks it.
     */
    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.iconImageName =
            expressionFactory.switchCase {
                // show "selected" icon if it's the selected building
                all {
                    // The null check sits inside all, so a null selection matches no feature.
                    lt(state.selectedRealtyId != null)
                    eq {
                        get { lt("objectId") }
                        lt(state.selectedRealtyId)
                    }
                }
                lt("building_selected_marker")
                // filteredRealties == null means there are no filters, so each realty gets the "active" icon
                any {
                    // An empty list is not null and holds no id, so with it every unselected
                    // feature falls through to the disabled marker.
                    lt(state.filteredRealties == null)
                    inExpression {
                        get { lt("objectId") }
                        lt(state.filteredRealties)
                    }
                }
                lt("building_marker")
                // represent unavailable realty with "disabled" icon
                lt("building_disabled_marker")
            }
                .toMapboxValue()
    }

    /**
     * setState reads a field from each of these two state types.
     */
    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredRealtiesState::class, this)
        stateSubscribers.addSubscriber(SelectedRealtyState::class, this)
    }
}
