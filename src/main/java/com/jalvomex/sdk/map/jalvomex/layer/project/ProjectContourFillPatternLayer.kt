/*
 * Controls which project contours get a pattern fill. Setup clears the filter and shows the layer,
 * and it sets no pattern or color. Each state update replaces the filter, so all shaping is done
 * by choosing features, not by changing paint values. The filter reads three state types, and the
 * layer subscribes to exactly those three.
 */
package com.jalvomex.sdk.map.jalvomex.layer.project

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.RemoteMapLayer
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
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillLayer
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * Уровень заливки контура проекта узором
 */
public class ProjectContourFillPatternLayer<State>(
  override val expressionFactory: MapboxExpressionFactory
) : RemoteMapLayer<MapboxFillLayer, JalvomexTileSource, State>
    where State : FilteredBuildingsState, State : SelectedBuildingState, State : ObjectOfferTypeState {
  override val identifier: MapLayerIdentifier = JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL_PATTERN

  /**
   * Until the first setState runs, the null filter leaves every feature of the source drawn.
   */
  override fun initializeLayer(): (MapboxFillLayer) -> Unit {
    return { layer ->
      layer.filter = null
      layer.isVisible = true
    }
  }

  override fun setState(state: State): (MapboxFillLayer) -> Unit {
    return { layer ->
      layer.filter = expressionFactory.all {
        not { boolean { get { lt("has3dHouses") } } }
        isProjectWithSales(state.objectOfferType)
        not {
          isBuildingEqual(
            state.selectedBuildingId,
            false
          )
        }
        isBuildingInList(
          state.filteredBuildingsIds,
          true
        )
      }
    }
  }

  /**
   * Each state type that the setState filter reads is registered here.
   */
  override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
    stateSubscribers.addSubscriber(FilteredBuildingsState::class, this)
    stateSubscribers.addSubscriber(SelectedBuildingState::class, this)
    stateSubscribers.addSubscriber(ObjectOfferTypeState::class, this)
  }
}
