/*
 * Binds a heatmap layer to its style with no properties of its own, so MapboxLayerProxy supplies
 * all behaviour.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxHeatmapLayer

class MapboxHeatmapLayerProxy(
    id: MapLayerIdentifier,
    style: MapboxStyle,
) : MapboxLayerProxy(id, style), MapboxHeatmapLayer
