/*
 * Collects map state subscribers while a batch is open, then pushes each one's recomputed layer or
 * source to the map style in a single pass. A caller opens the batch with startBatchUpdate. The
 * field delegate then sees shouldGroupStateUpdate and queues subscribers here instead of
 * refreshing them. update applies the queue and closes the batch. The bucket is a set, so a
 * subscriber added more than once is applied once.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateLayerSubscriber
import com.jalvomex.sdk.map.state.MapStateSourceSubscriber
import com.jalvomex.sdk.map.state.MapStateSubscriber

class JalvomexMapStateFieldBatchUpdate(
    private val statesBucket: MutableSet<MapStateSubscriber<in JalvomexMapStateField, *>> = mutableSetOf()
) {

    /**
     * Only startBatchUpdate sets this, and only update clears it.
     */
    var shouldGroupStateUpdate: Boolean = false
        private set

    fun startBatchUpdate() {
        shouldGroupStateUpdate = true
    }

    fun addUpdatedState(subscribers: List<MapStateSubscriber<in JalvomexMapStateField, *>>) {
        statesBucket.addAll(subscribers)
    }

    fun update(jalvomexMap: BaseJalvomexMap<out JalvomexMapStateField>) {
        statesBucket.forEach { subscriber ->
            when (subscriber) {
                is MapStateLayerSubscriber<*, *> -> {
                    // If the cast yields null, this subscriber is skipped.
                    val subscriberSupposedAsLayer = (subscriber as? MapStateLayerSubscriber<MapStateField, *>)
                        ?: return@forEach

                    jalvomexMap.mapboxStyle?.updateLayer(
                        subscriberSupposedAsLayer.identifier,
                        subscriberSupposedAsLayer.setState(jalvomexMap.state)
                    )
                }

                is MapStateSourceSubscriber<*, *> -> {
                    val subscriberSupposedAsSource = (subscriber as? MapStateSourceSubscriber<MapStateField, *>)
                        ?: return@forEach

                    jalvomexMap.mapboxStyle?.updateSource(
                        subscriberSupposedAsSource.identifier,
                        subscriberSupposedAsSource.setState(jalvomexMap.state)
                    )
                }
            }
        }

        // The queue is cleared even when mapboxStyle was null, so those refreshes are dropped.
        statesBucket.clear()
        shouldGroupStateUpdate = false
    }

}
