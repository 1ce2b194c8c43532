/*
 * Feeds the selected 3D building model point into a Mapbox GeoJSON source. subscribeToStateFields
 * registers this object for SelectedBuilding3DModelPointState updates, and each update goes
 * through setState, which returns an action to run against the source.
 */
package com.jalvomex.sdk.modules.map.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RuntimeMapSource
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

class LocalSelectedBuilding3DModelSource(
    override val mapboxSource: MapboxGeoJsonSource,
    private val featureFactory: MapboxFeatureFactory
) : RuntimeMapSource<MapboxGeoJsonSource, SelectedBuilding3DModelPointState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE

    /**
     * Returns a deferred action instead of writing at once, so the state is read only when the
     * caller invokes it with the source.
     */
    override fun setState(state: SelectedBuilding3DModelPointState): (MapboxGeoJsonSource) -> Unit {
        return {
            val selected3DModel = state.selected3DModel
            // With no selected model the source gets Empty data, so a previous point is not left
            // on the map.
            val data: GeoJsonSourceData = selected3DModel?.toGeoJsonSourceData(featureFactory) ?: GeoJsonSourceData.Empty
            it.setSourceData(data)
        }
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuilding3DModelPointState::class, this)
    }
}
