/*
 * Feeds house points into a Mapbox GeoJSON source by registering for HousesPointsState with the
 * map's subscribers, while setState returns an action that writes the state's housesPoints into
 * whichever source it is applied to.
 */
package com.jalvomex.sdk.modules.apartment.map.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RuntimeMapSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.house.HousesPointsState
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

internal class JalvomexHousePointsSource(
    override val mapboxSource: MapboxGeoJsonSource,
) : RuntimeMapSource<MapboxGeoJsonSource, HousesPointsState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_HOUSES_POINTS_SOURCE

    /**
     * The returned lambda uses the source passed to it, not the mapboxSource property, so the
     * caller chooses the instance that receives the data.
     */
    override fun setState(state: HousesPointsState): (MapboxGeoJsonSource) -> Unit = { mapboxSource ->
        mapboxSource.setSourceData(state.housesPoints)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(HousesPointsState::class, this)
    }
}
