/*
 * Identifies a map layer by string value, optionally tied to a source-layer identifier.
 */
package com.jalvomex.sdk.map

interface MapLayerIdentifier {
    val value: String
    val sourceIdentifier: MapSourceLayerIdentifier?
}
