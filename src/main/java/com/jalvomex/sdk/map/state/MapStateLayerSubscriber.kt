/*
 * A state subscriber tied to one map layer, which it names through its MapLayerIdentifier.
 */
package com.jalvomex.sdk.map.state

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer

interface MapStateLayerSubscriber<in T: MapStateField, in ML: MapboxLayer>: MapStateSubscriber<T, ML> {
    val identifier: MapLayerIdentifier
}
