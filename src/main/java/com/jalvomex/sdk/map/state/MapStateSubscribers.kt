/*
 * Keeps a registry from state field classes to lists of subscribers, so the subscribers registered
 * for a given state class can be looked up together.
 */
package com.jalvomex.sdk.map.state

import kotlin.reflect.KClass

class MapStateSubscribers {
    internal val subscribers: MutableMap<KClass<*>, List<MapStateSubscriber<*, *>>> = mutableMapOf()

    fun addSubscriber(kClass: KClass<*>, subscriber: MapStateSubscriber<*, *>) {
        // Builds a new list on every call instead of mutating one, and adding the same subscriber
        // twice keeps both entries.
        subscribers[kClass] = (subscribers[kClass] ?: emptyList()) + subscriber
    }

    inline fun <reified T: MapStateField> addSubscriber(subscriber: MapStateSubscriber<*, *>) {
        addSubscriber(T::class, subscriber)
    }

    fun clearSubscribers() {
        subscribers.clear()
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T: MapStateField> getSubscribers(): List<MapStateSubscriber<T, *>> {
        // T is erased at runtime, so the cast checks only the MapStateSubscriber type.
        return getSubscribers(T::class).mapNotNull { it as? MapStateSubscriber<T, *> }
    }

    /**
     * Returns an empty list for a class never registered, or after clearSubscribers.
     */
    fun getSubscribers(kClass: KClass<*>) = subscribers[kClass] ?: emptyList()
}
