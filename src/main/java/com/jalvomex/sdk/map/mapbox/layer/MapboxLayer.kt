/*
 * Shared layer contract: a fixed identifier, a mutable zoom range and a visibility flag.
 */
package com.jalvomex.sdk.map.mapbox.layer

public interface MapboxLayer {
    public val identifier: String
    public var minZoom: Double
    public var maxZoom: Double
    public var isVisible: Boolean
}
