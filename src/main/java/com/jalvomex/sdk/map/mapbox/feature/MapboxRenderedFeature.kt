/*
 * Holds a feature together with a list of layer identifier strings.
 */
package com.jalvomex.sdk.map.mapbox.feature

public class MapboxRenderedFeature(
    public val feature: MapboxFeature,
    public val layers: List<String>
)
