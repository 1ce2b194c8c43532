/*
 * Constant key strings for the min_height and height properties of OSM building features.
 */
package com.jalvomex.sdk.map.jalvomex.feature

internal object OsmBuildingFeatureKeys {

    const val MIN_HEIGHT = "min_height"
    const val HEIGHT = "height"

}
