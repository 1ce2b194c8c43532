/*
 * Pairs an interaction type with the Mapbox feature it concerns.
 */
package com.jalvomex.sdk.map

import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

data class MapInteraction<out Type : Any>(
    val type: Type,
    val feature: MapboxFeature,
)
