package com.jalvomex.sdk.map.mapbox.layer

/**
 * A `RasterLayer` is a raster layer.
 * */
public interface MapboxRasterLayer : MapboxLayer
