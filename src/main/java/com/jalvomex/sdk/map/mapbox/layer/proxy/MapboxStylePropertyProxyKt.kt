@file:JvmName("MapboxStylePropertyProxyKt")

package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

/**
 * name must be the exact style property key.
 */
internal fun MapboxLayerProxy.styleProperty(name: String) =
    MapboxStylePropertyProxy<MapboxValue>(name)

internal fun MapboxLayerProxy.styleFilterProperty() =
    MapboxStyleFilterPropertyProxy()
