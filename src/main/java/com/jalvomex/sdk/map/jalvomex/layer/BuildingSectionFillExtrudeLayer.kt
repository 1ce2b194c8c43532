/*
 * Extrudes building-section features in 3D from zoom 13 up, keeping only those whose salesStatus
 * is checked against the available-offer serial name, with heights taken from each feature's
 * height property. initializeLayer sets this static filter and height, while setState rebuilds
 * only the colour expression from the current selection and filter state. subscribeToStateFields
 * registers the layer under the three state types its State bound requires.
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
import com.jalvomex.sdk.map.jalvomex.state.SelectedSectionState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * State must implement all three state interfaces because setState reads selectedSectionId,
 * selectedBuildingId and filteredBuildingsIds from one object.
 */
internal class BuildingSectionFillExtrudeLayer<State>(
    override val expressionFactory: MapboxExpressionFactory,
    private val resources: JalvomexMapResources,
) : RuntimeMapLayer<MapboxFillExtrusionLayer, JalvomexTileSource, State>
    where State : FilteredBuildingsState,
          State : SelectedSectionState,
          State : SelectedBuildingState {

    override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.BUILDING_SECTION_FILL_EXTRUDE

    /**
     * These settings do not depend on state, so they are applied once rather than on every state
     * change.
     */
    override fun initializeLayer(): (MapboxFillExtrusionLayer) -> Unit = { mapboxLayer ->
        mapboxLayer.minZoom = 13.0
        mapboxLayer.filter = expressionFactory.all {
            eq {
                get { lt("salesStatus") }
                lt(DeveloperOffer.AVAILABLE.serialName)
            }
        }
        mapboxLayer.fillExtrusionHeight = expressionFactory.get { lt("height") }.toMapboxValue()
    }

    override fun setState(state: State): (MapboxFillExtrusionLayer) -> Unit = { mapboxLayer ->
        // Selected section (or selected building without a section) first, then filtered buildings, else disabled
        mapboxLayer.fillExtrusionColor = expressionFactory.switchCase {
            // Both branches sit inside any, so either a selected section or a selected building
            // can win the selected colour.
            any {
                all {
                    lt(state.selectedSectionId != null)
                    eq {
                        get { lt("houseId") }
                        lt(state.selectedSectionId)
                    }
                }
                // The null check on selectedSectionId keeps a building-level match from also
                // highlighting sections of that building when a specific section is chosen.
                all {
                    lt(state.selectedSectionId == null)
                    lt(state.selectedBuildingId != null)
                    eq {
                        get { lt("buildingId") }
                        lt(state.selectedBuildingId)
                    }
                }
            }
            color(resources.selectedSectionFillColor)
            // A null filteredBuildingsIds passes every feature, so with no filter, no section and
            // building 7 selected, building 7 gets the selected colour and all others get
            // sectionFillColor.
            any {
                lt(state.filteredBuildingsIds == null)
                inExpression {
                    get { lt("buildingId") }
                    lt(state.filteredBuildingsIds)
                }
            }
            color(resources.sectionFillColor)
            // This is the fallback colour for features that match neither earlier condition.
            color(resources.disabledSectionFillColor)
        }.toMapboxValue()
    }

    /**
     * All three subscriptions register the same layer instance, once for each state type.
     */
    override fun subscribeToStateFields(
        stateSubscribers: MapStateSubscribers,
    ): Unit = with(stateSubscribers) {
        addSubscriber(FilteredBuildingsState::class, this@BuildingSectionFillExtrudeLayer)
        addSubscriber(SelectedSectionState::class, this@BuildingSectionFillExtrudeLayer)
        addSubscriber(SelectedBuildingState::class, this@BuildingSectionFillExtrudeLayer)
    }
}
