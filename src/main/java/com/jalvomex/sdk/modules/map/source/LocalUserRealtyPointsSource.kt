/*
 * Pushes the user's realty points from UserRealtiesPointsState into a Mapbox GeoJSON source
 * without any conversion. It subscribes to that state class, and setState returns an action that
 * the caller runs on the source.
 */
package com.jalvomex.sdk.modules.map.source

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RuntimeMapSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

class LocalUserRealtyPointsSource(
    override val mapboxSource: MapboxGeoJsonSource,
) : RuntimeMapSource<MapboxGeoJsonSource, UserRealtiesPointsState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE

    /**
     * The state's points value goes to setSourceData as is, on every update.
     */
    override fun setState(state: UserRealtiesPointsState): (MapboxGeoJsonSource) -> Unit = {
        it.setSourceData(state.userRealtiesPoints)
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(UserRealtiesPointsState::class, this)
    }
}
