package com.jalvomex.sdk.modules.map

/**
 * Gets and sets osmIntersectsIds on a wrapped MainMapState, using a star-projected nullable
 * MutableSet.
 */
class OsmIntersectsIdsAccessor(private val receiver: MainMapState) {
    
    fun get(): MutableSet<*>?
        = receiver.osmIntersectsIds
    
    fun set(value: MutableSet<*>?) {
        receiver.osmIntersectsIds = value
    }
    
}
