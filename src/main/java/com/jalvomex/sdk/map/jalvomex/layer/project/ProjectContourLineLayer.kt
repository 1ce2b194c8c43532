/*
 * Outlines project contours as lines, with a filter and a colour that both depend on three kinds
 * of state: the filtered building ids, the selected building id and the object offer type.
 * initializeLayer clears the filter and makes the layer visible. setState returns a function that
 * sets both the filter and the line colour in one pass. subscribeToStateFields registers the layer
 * under exactly the three state types that setState reads.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingInList
import com.jalvomex.sdk.map.jalvomex.expressions.isProjectWithSales
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.layer.MapboxLineLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

public class ProjectContourLineLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RemoteMapLayer<MapboxLineLayer, JalvomexTileSource, State>
    where State : FilteredBuildingsState,
          State : SelectedBuildingState,
          State : ObjectOfferTypeState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_LINE

    override fun initializeLayer(): (MapboxLineLayer) -> Unit {
        return {
            it.filter = null
            it.isVisible = true
        }
    }

    override fun setState(state: State): (MapboxLineLayer) -> Unit {
        return { layer ->
            with(expressionFactory) {
                layer.filter =
                    any {
                        // A feature passes the filter if it meets all three checks in this block,
                        // or if it passes the selected-building check after the block.
                        all {
                            not {
                                boolean {
                                    get {
                                        lt("has3dHouses")
                                    }
                                }
                            }
                            isProjectWithSales(state.objectOfferType)
                            // Here defaultValue is true, while the colour test below passes false.
                            isBuildingInList(state.filteredBuildingsIds, defaultValue = true)
                        }
                        // The selected building stays visible even if it has 3D houses or falls
                        // outside the filtered list. When nothing is selected, -1 is compared
                        // instead of null.
                        isBuildingEqual(state.selectedBuildingId ?: -1)
                    }

                layer.lineColor =
                    switchCase {
                        isBuildingEqual(state.selectedBuildingId, defaultValue = false)
                        color(resources.projectContourActiveLineColor)
                        color(resources.projectContourNormalLineColor)
                    }.toMapboxValue()
            }
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        with(stateSubscribers) {
            // All three registrations target this layer instance, so a change in any of these
            // state types reaches the same setState.
            addSubscriber(FilteredBuildingsState::class, this@ProjectContourLineLayer)
            addSubscriber(SelectedBuildingState::class, this@ProjectContourLineLayer)
            addSubscriber(ObjectOfferTypeState::class, this@ProjectContourLineLayer)
        }
    }
}
