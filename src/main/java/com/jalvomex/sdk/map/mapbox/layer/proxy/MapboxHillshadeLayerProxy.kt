/*
 * Binds a hillshade layer id to its style. It declares no members, so all MapboxHillshadeLayer
 * behaviour comes from MapboxLayerProxy or the interface.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxHillshadeLayer

class MapboxHillshadeLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle,
) : MapboxLayerProxy(id, style), MapboxHillshadeLayer
