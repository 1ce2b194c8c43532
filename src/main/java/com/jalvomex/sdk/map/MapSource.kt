/*
 * A map source exposes its identifier, its Mapbox source and its origin, and turns each state
 * update into a lambda applied to that Mapbox source.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSourceSubscriber

interface MapSource<MS : MapboxSource, State : MapStateField> : MapStateSourceSubscriber<State, MS> {
    override val identifier: MapSourceIdentifier
    val mapboxSource: MS
    val origin: MapSourceOrigin

    /**
     * By default this returns a no-op lambda, so state updates change nothing.
     */
    override fun setState(state: State): (MS) -> Unit = {}
}
