@file:JvmName("MapboxStylePropertyProxyKt")

package com.jalvomex.sdk.map.mapbox.layer.proxy

/**
 * T only reaches the delegate's type parameter; name must be the exact style property key.
 */
internal fun <T> MapboxLayerProxy.styleProperty(name: String) =
    MapboxStylePropertyProxy<T>(name)

internal fun MapboxLayerProxy.styleFilterProperty() =
    MapboxStyleFilterPropertyProxy()
