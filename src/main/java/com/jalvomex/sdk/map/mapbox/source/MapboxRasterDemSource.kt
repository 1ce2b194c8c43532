/*
 * Marker type for raster DEM sources; it adds no members beyond identifier.
 */
package com.jalvomex.sdk.map.mapbox.source

interface MapboxRasterDemSource : MapboxSource
