/*
 * Property reference for MainMapState.userRealtiesPoints. The descriptor string names the getter
 * and its GeoJsonSourceData return type, and get and set cast the receiver to MainMapState on
 * every call.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.map.GeoJsonSourceData

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MainMapUserRealtiesPointsReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    MainMapState::class.java,
    "userRealtiesPoints",
    "getUserRealtiesPoints()Lcom/jalvomex/sdk/map/GeoJsonSourceData;",
    0,
) {
    override fun get(): Any? {
        return (receiver as MainMapState).userRealtiesPoints
    }

    override fun set(value: Any?) {
        (receiver as MainMapState).userRealtiesPoints = value as GeoJsonSourceData
    }
}
