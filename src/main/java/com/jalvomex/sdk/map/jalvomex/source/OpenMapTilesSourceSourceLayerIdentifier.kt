/*
 * Layer names used within the openmaptiles source.
 */
package com.jalvomex.sdk.map.jalvomex.source

import com.jalvomex.sdk.map.MapSourceLayerIdentifier

enum class OpenMapTilesSourceSourceLayerIdentifier(
    override val value: String, 
) : MapSourceLayerIdentifier {
    BOUNDARY("boundary"),
    POI("poi"),
    PLACE("place"),
    TRANSPORTATION_NAME("transportation_name"),
}
