/*
 * Marker type for vector sources; it adds no members beyond identifier.
 */
package com.jalvomex.sdk.map.mapbox.source

interface MapboxVectorSource : MapboxSource
