/*
 * Supplies one shared EmptyMapState object, a state field carrying no data.
 */
package com.jalvomex.sdk.map.state

interface EmptyMapState : MapStateField {
    companion object {
        val instance: EmptyMapState = object : EmptyMapState {}
    }
}
