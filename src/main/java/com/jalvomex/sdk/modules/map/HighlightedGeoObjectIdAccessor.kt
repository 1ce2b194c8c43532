/*
 * Reads and writes highlightedGeoObjectId on a wrapped MainMapState, passing null through
 * unchanged in both directions.
 */
package com.jalvomex.sdk.modules.map

class HighlightedGeoObjectIdAccessor(private val receiver: MainMapState) {
    
    fun get(): Int?
        = receiver.highlightedGeoObjectId
    
    fun set(value: Int?) {
        receiver.highlightedGeoObjectId = value
    }
    
}
