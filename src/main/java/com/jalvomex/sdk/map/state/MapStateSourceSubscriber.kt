/*
 * A state subscriber tied to one map source, which it names through its MapSourceIdentifier.
 */
package com.jalvomex.sdk.map.state

import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.mapbox.source.MapboxSource

interface MapStateSourceSubscriber<in T: MapStateField, in MS: MapboxSource>: MapStateSubscriber<T, MS> {
    val identifier: MapSourceIdentifier
}
