/*
 * Key-value cache contract; note that setValue takes the value before the key.
 */
package com.jalvomex.sdk.cache

internal interface InMemoryCache<K, V> {

    fun getValue(key: K): V?
    fun setValue(value: V, key: K)
    fun removeValue(key: K)
    fun clear()
}
