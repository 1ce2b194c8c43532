/*
 * Identifies a layer within a map source by its string value.
 */
package com.jalvomex.sdk.map

interface MapSourceLayerIdentifier {
    val value: String
}
