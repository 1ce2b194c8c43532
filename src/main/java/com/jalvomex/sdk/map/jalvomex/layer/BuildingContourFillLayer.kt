/*
 * Draws a semi-transparent fill for building contours from the tile source, shown from zoom 11 and
 * only for features whose salesStatus matches the AVAILABLE offer's serial name. initializeLayer
 * sets these fixed properties. setState rebuilds only the fill colour from the current selected
 * and filtered building state. The layer subscribes to both state types so that a change in either
 * one leads to a new colour expression.
 */
package com.jalvomex.sdk.map.jalvomex.layer

import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RuntimeMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

class BuildingContourFillLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RuntimeMapLayer<MapboxFillLayer, JalvomexTileSource, State>
where State : FilteredBuildingsState, State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BUILDING_CONTOUR_FILL

    override fun initializeLayer(): MapboxFillLayer.() -> Unit = {
        minZoom = 11.0

        fillOpacity = MapboxValue.Constant(0.5)

        filter = expressionFactory.all {
            // Features with any other sales status are not drawn at all, whatever the state says.
            eq {
                get { lt("salesStatus") }
                lt(DeveloperOffer.AVAILABLE.serialName)
            }
        }
    }

    override fun setState(state: State): MapboxFillLayer.() -> Unit = {
        // Selected building first, then filtered buildings (all when no filter), otherwise disabled.
        fillColor = expressionFactory.switchCase {
            all {
                // This literal guard makes the branch false when nothing is selected, so a null id
                // cannot match a feature.
                lt(state.selectedBuildingId != null)
                eq {
                    get { lt("buildingId") }
                    lt(state.selectedBuildingId)
                }
            }

            color(resources.selectedBuildingContourFillColor)

            any {
                // A null list means no filter, so every building gets the normal colour. An empty
                // list instead sends every unselected building to the disabled colour.
                lt(state.filteredBuildingsIds == null)
                inExpression {
                    get { lt("buildingId") }
                    lt(state.filteredBuildingsIds)
                }
            }

            color(resources.buildingContourFillColor)

            // This is the fallback for buildings that are not selected and fall outside a non-null
            // filter list.
            color(resources.disabledBuildingContourFillColor)
        }.toMapboxValue()
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
        stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    }
}
