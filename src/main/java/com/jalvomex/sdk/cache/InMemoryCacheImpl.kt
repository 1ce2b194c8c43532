/*
 * Backs the cache contract with Android's LruCache, mapping gets, puts, removals and clearing
 * directly onto it.
 */
package com.jalvomex.sdk.cache

import android.util.LruCache

internal class InMemoryCacheImpl<K, V> : InMemoryCache<K, V> {

    /**
     * With LruCache's default entry size of one, this caps the cache at 100 entries, evicting the
     * least recently used.
     */
    private val cacheSize = 100

    private val lruCache: LruCache<K, V> = LruCache(cacheSize)

    override fun getValue(key: K): V? = lruCache[key]

    override fun setValue(value: V, key: K) {
        lruCache.put(key, value)
    }

    override fun removeValue(key: K) {
        lruCache.remove(key)
    }

    override fun clear() {
        lruCache.evictAll()
    }
}
