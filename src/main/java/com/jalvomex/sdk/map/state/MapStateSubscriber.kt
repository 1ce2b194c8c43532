/*
 * The contract for code that reacts to map state.
 */
package com.jalvomex.sdk.map.state

interface MapStateSubscriber<in T: MapStateField, in S> {
    /**
     * Returns a block that runs with S as its receiver, applying the state.
     */
    fun setState(state: T): S.() -> Unit
    fun subscribeToStateFields(stateSubscribers: MapStateSubscribers)
}
