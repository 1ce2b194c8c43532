/*
 * Exposes a background layer, found by its id within the given style, through MapboxLayerProxy and
 * adds no properties of its own.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxBackgroundLayer

internal class MapboxBackgroundLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle
) : MapboxLayerProxy(id, style),
    MapboxBackgroundLayer
