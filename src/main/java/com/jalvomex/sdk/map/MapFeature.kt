/*
 * Base for map features, each backed by a Mapbox feature that is visible only inside this module.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

abstract class MapFeature(
    internal val mapboxFeature: MapboxFeature,
)
