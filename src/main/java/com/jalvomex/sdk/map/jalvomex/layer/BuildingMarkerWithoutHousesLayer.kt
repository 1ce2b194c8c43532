/*
 * Keeps a Mapbox symbol layer of building markers from the Jalvomex tile source in step with map
 * state. The layer shows only features whose salesStatus equals the available offer's serial name
 * and that have no 3D houses. The icon for each feature is recomputed from the current selection
 * and filter in setState. The layer subscribes to both the filtered-buildings and
 * selected-building state types.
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

internal class BuildingMarkerWithoutHousesLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
) : RuntimeMapLayer<MapboxSymbolLayer, JalvomexTileSource, State>
        where State : FilteredBuildingsState, State : SelectedBuildingState {
    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BUILDING_WITHOUT_HOUSES_MARKER
    /**
     * The filter and zoom range set here use no state, so they are applied once rather than on
     * every state change.
     */
    override fun initializeLayer(): (MapboxSymbolLayer) -> Unit {
        return { layer ->
            with(expressionFactory) {
                layer.apply {
                    filter = all {
                        // Show only buildings with available sales status
                        eq {
                            get { lt("salesStatus") }
                            lt(DeveloperOffer.AVAILABLE.serialName)
                        }

                        // Hide if building has models
                        not { boolean { get { lt("has3dHouses") } } }
                    }

                    minZoom = 0.0
                    maxZoom = 25.5

                    // Both flags loosen Mapbox collision handling so these markers are less likely
                    // to be dropped when symbols overlap.
                    iconIgnoresPlacement = MapboxValue.Constant(true)
                    iconOptional = MapboxValue.Constant(true)
                }
            }
        }
    }

    override fun setState(state: State): (MapboxSymbolLayer) -> Unit {
        return { layer ->
            with(layer) {
                // Conditions are tried in order and the trailing value is the fallback; if
                // selectedBuildingId is 7, a feature with buildingId 7 gets the selected marker
                // even when it is filtered out.
                iconImageName = expressionFactory.switchCase {
                    // if selected building exists set selected marker image
                    this.all {
                        // This null check keeps the equality test from matching anything when no
                        // building is selected.
                        lt(state.selectedBuildingId != null)
                        eq {
                            get { lt("buildingId") }
                            lt(state.selectedBuildingId)
                        }
                    }
                    lt("building_selected_marker")

                    this.any {
                        // A null id list means no filter is active, so every building gets the
                        // regular marker; an empty list fails the membership test, so every
                        // building falls through to the disabled marker.
                        lt(state.filteredBuildingsIds == null)
                        this.inExpression {
                            get { lt("buildingId") }
                            lt(state.filteredBuildingsIds)
                        }
                    }
                    // no filter or building passes the filter, show regular marker
                    lt("building_marker")

                    // building is filtered out, show disabled marker
                    lt("building_disabled_marker")
                }.toMapboxValue()
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        // The state type implements both interfaces, so both registrations are needed for changes
        // to selection and to the filter.
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
