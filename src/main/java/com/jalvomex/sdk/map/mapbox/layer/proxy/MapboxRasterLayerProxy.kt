/*
 * Raster layers get only the shared visibility and zoom properties of the base proxy, with nothing
 * added.
 */
package com.jalvomex.sdk.map.mapbox.layer.proxy

import com.jalvomex.sdk.map.MapLayerIdentifier
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.layer.MapboxRasterLayer

class MapboxRasterLayerProxy(id: MapLayerIdentifier, style: MapboxStyle) :
    MapboxLayerProxy(id, style), MapboxRasterLayer
