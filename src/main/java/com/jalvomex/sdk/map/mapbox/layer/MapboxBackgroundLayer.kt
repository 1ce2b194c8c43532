/*
 * Marks background layers; it declares nothing beyond the MapboxLayer properties.
 */
package com.jalvomex.sdk.map.mapbox.layer

public interface MapboxBackgroundLayer : MapboxLayer
