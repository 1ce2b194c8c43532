/*
 * Marker type for raster sources; it adds no members beyond identifier.
 */
package com.jalvomex.sdk.map.mapbox.source

interface MapboxRasterSource : MapboxSource
