/*
 * Identifies a map source by its string value.
 */
package com.jalvomex.sdk.map

interface MapSourceIdentifier {
    val value: String
}
