/*
 * Property delegate that keeps its value in another property and refreshes the map layers and
 * sources subscribed to one field interface when that value changes. Reads go straight to
 * stateProperty. Writing an equal value does nothing. Otherwise the value is stored, and the
 * subscribers for fieldClass are either queued in the shared batch or applied at once to the map
 * style.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateLayerSubscriber
import com.jalvomex.sdk.map.state.MapStateSourceSubscriber
import com.jalvomex.sdk.map.state.MapStateSubscriber

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * batchUpdate is the map's own object from getStateBatchUpdate, passed in by the factory function.
 */
internal class JalvomexMapStateFieldDelegate<T, Field : JalvomexMapStateField>(
    private val stateProperty: KMutableProperty0<T>,
    private val fieldClass: KClass<Field>,
    private val batchUpdate: JalvomexMapStateFieldBatchUpdate,
) : ReadWriteProperty<BaseJalvomexMap<out Field>, T> {

    override fun getValue(
        thisRef: BaseJalvomexMap<out Field>,
        property: KProperty<*>
    ): T = stateProperty.get()

    override fun setValue(
        thisRef: BaseJalvomexMap<out Field>,
        property: KProperty<*>,
        value: T
    ) {
        // Values are compared with ==, so assigning an equal list or set triggers no refresh.
        if (stateProperty.get() == value) return
        stateProperty.set(value)

        // While a batch is open, the refresh waits for JalvomexMapStateFieldBatchUpdate.update.
        if (batchUpdate.shouldGroupStateUpdate) {
            batchUpdate.addUpdatedState(
                thisRef.stateSubscribers.getSubscribers(fieldClass)
                    .map { it as MapStateSubscriber<in JalvomexMapStateField, *> }
            )
        } else {
            // Each layer or source subscriber is recomputed from the whole thisRef.state and
            // pushed by its identifier. Other subscriber kinds are ignored.
            thisRef.stateSubscribers.getSubscribers(fieldClass)
                .forEach { subscriber ->
                    when (subscriber) {
                        is MapStateLayerSubscriber<*, *> -> {
                            val subscriberSupposedAsLayer =
                                (subscriber as? MapStateLayerSubscriber<MapStateField, *>)
                                    ?: return@forEach

                            // With no mapboxStyle, the value stays stored, but nothing is
                            // refreshed or queued for later.
                            thisRef.mapboxStyle?.updateLayer(
                                subscriberSupposedAsLayer.identifier,
                                subscriberSupposedAsLayer.setState(thisRef.state)
                            )
                        }

                        is MapStateSourceSubscriber<*, *> -> {
                            val subscriberSupposedAsSource =
                                (subscriber as? MapStateSourceSubscriber<MapStateField, *>)
                                    ?: return@forEach

                            thisRef.mapboxStyle?.updateSource(
                                subscriberSupposedAsSource.identifier,
                                subscriberSupposedAsSource.setState(thisRef.state)
                            )
                        }
                    }
                }
        }
    }

}
