/*
 * Styles a Mapbox fill layer that colors project contours from remote tile data. Both setup
 * methods return actions to apply to the layer later instead of changing it directly. Setup clears
 * the filter, shows the layer and sets a single fill color from resources. Each state update then
 * rebuilds only the fill opacity. The layer registers itself for filtered-building and
 * selected-building state changes.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.isBuildingEqual
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpressionFactory
import com.jalvomex.sdk.map.mapbox.expression.toMapboxValue
import com.jalvomex.sdk.map.mapbox.expression.builder.lt
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Уровень заливки контура проекта
 */
public class ProjectContourFillLayer<State>(
  override val expressionFactory: MapboxExpressionFactory,
  private val resources: JalvomexMapResources
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State>
    where State : FilteredBuildingsState, State : SelectedBuildingState {
  override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL

  /**
   * A null filter lets every source feature draw, and the color never changes after this, so state
   * updates only need to touch opacity.
   */
  override fun initializeLayer(): (MapboxFillLayer) -> Unit {
    return { layer ->
      layer.filter = null
      layer.isVisible = true
      layer.fillColor = expressionFactory.color(resources.projectContourActiveFillColor).toMapboxValue()
    }
  }

  override fun setState(state: State): (MapboxFillLayer) -> Unit {
    return { layer ->
      layer.fillOpacity = expressionFactory.switchCase {
        all {
          boolean { get { lt("has3dHouses") } }

            isBuildingEqual(
                state.selectedBuildingId, false
            )
        }
        lt(1.0)
        lt(0.0)
      }.toMapboxValue()
    }
  }

  /**
   * The same layer instance is added once per state type.
   */
  override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
    stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
    stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
  }
}
