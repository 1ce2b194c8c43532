/*
 * Draws building markers from the tile source as a symbol layer. initializeLayer sets the fixed
 * parts once: a filter that keeps only available buildings, a zoom range and icon placement flags.
 * setState rebuilds only the icon image expression from the current selection and filter state,
 * and subscribeToStateFields registers the layer for both state types that setState reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class BuildingMarkerLayer<State>(
    override val expressionFactory: MapboxExpressionFactory
) : RuntimeMapLayer<MapboxSymbolLayer, JalvomexTileSource, State> where State : FilteredBuildingsState,
     State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BUILDING_MARKER

    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.filter = expressionFactory.all {
            // only buildings whose sales status is "available" get a marker
            eq {
                get { lt("salesStatus") }
                lt(DeveloperOffer.AVAILABLE.serialName)
            }
        }
        mapboxLayer.minZoom = 0.0
        mapboxLayer.maxZoom = 13.0
        mapboxLayer.iconIgnoresPlacement = MapboxValue.Constant(true)
        mapboxLayer.iconOptional = MapboxValue.Constant(true)
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.iconImageName = expressionFactory
            .switchCase {
                all {
                    // When nothing is selected this literal is false, so no feature can match the
                    // selected case.
                    lt(state.selectedBuildingId != null)
                    eq {
                        get { lt("buildingId") }
                        lt(state.selectedBuildingId)
                    }
                }
                lt("building_selected_marker")
                any {
                    // A null id list means no filter is active, so every remaining building gets
                    // the normal marker.
                    lt(state.filteredBuildingsIds == null)
                    inExpression {
                        get { lt("buildingId") }
                        lt(state.filteredBuildingsIds)
                    }
                }
                lt("building_marker")
                lt("building_disabled_marker")
            }
            .toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
