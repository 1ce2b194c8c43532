/*
 * Keeps one lazily created cache per pair of key class and value class, with single values and
 * lists held in separate maps so one pair can have both. Subclasses decide the cache type through
 * createCache, which runs once for each new pair. The explicit-class methods find or create the
 * pair's cache, cast it back to its generic types and delegate the read or write. The reified
 * inline overloads derive both classes from the call-site type arguments and forward to those
 * methods.
 */
package com.jalvomex.sdk.cache

import com.jalvomex.domain.logger.logDebug
import kotlin.reflect.KClass

internal abstract class InMemoryCacheRegistry {

    /**
     * Single-value caches keyed by (key class, value class); an entry appears on the first get or
     * set for that pair.
     */
    private val caches: MutableMap<Pair<KClass<*>, KClass<*>>, InMemoryCache<*, *>> = mutableMapOf()
    /**
     * List caches keyed by (key class, element class).
     */
    private val listCaches: MutableMap<Pair<KClass<*>, KClass<*>>, InMemoryCache<*, *>> = mutableMapOf()

    abstract fun <K, V> createCache(): InMemoryCache<K, V>

    fun <K : Any, V : Any> getValue(
        key: K,
        keyClass: KClass<K>,
        valueClass: KClass<V>
    ): V? {
        // Lists must go through getList, since list caches live in a separate map.
        if (valueClass == List::class) {
            throw IllegalArgumentException("Invalid usage of getValue() with List type. Should use getList() method")
        }

        // The unchecked cast holds only while every cache stored under a pair was created with
        // that pair's K and V.
        @Suppress("UNCHECKED_CAST")
        val cache: InMemoryCache<K, V> = caches.getOrPut(keyClass to valueClass) {
            createCache<K, V>()
        } as InMemoryCache<K, V>

        // A miss returns null without logging, and even a read registers an empty cache for a new
        // pair.
        return cache.getValue(key)?.also {
            logDebug("Cached value $valueClass for key($key)")
        }
    }

    fun <K : Any, V : Any> getList(
        key: K,
        keyClass: KClass<K>,
        valueClass: KClass<V>
    ): List<V>? {
        // Lookup uses the element class, so a List<String> keyed by Int is stored under (Int,
        // String).
        @Suppress("UNCHECKED_CAST")
        val cache: InMemoryCache<K, List<V>> = listCaches.getOrPut(keyClass to valueClass) {
            createCache<K, List<V>>()
        } as InMemoryCache<K, List<V>>

        return cache.getValue(key)?.also {
            logDebug("Cached list of $valueClass for key($key)")
        }
    }

    fun <K : Any, V : Any> setValue(
        key: K,
        value: V,
        keyClass: KClass<K>,
        valueClass: KClass<V>
    ) {
        if (valueClass == List::class) {
            throw IllegalArgumentException("Invalid usage of setValue() with List type. Should use setList() method")
        }

        @Suppress("UNCHECKED_CAST")
        val cache: InMemoryCache<K, V> = caches.getOrPut(keyClass to valueClass) {
            createCache<K, V>()
        } as InMemoryCache<K, V>

        // Replaces any earlier value held under the same key in this pair's cache.
        cache.setValue(value = value, key = key)
    }

    fun <K : Any, V : Any> setList(
        key: K,
        list: List<V>,
        keyClass: KClass<K>,
        valueClass: KClass<V>
    ) {
        @Suppress("UNCHECKED_CAST")
        val cache: InMemoryCache<K, List<V>> = listCaches.getOrPut(keyClass to valueClass) {
            createCache<K, List<V>>()
        } as InMemoryCache<K, List<V>>

        cache.setValue(value = list, key = key)
    }

    /**
     * Empties both the single and the list cache for the pair but keeps them registered; pairs
     * never used are skipped because plain lookups create nothing.
     */
    fun <K : Any, V : Any> clearCache(
        keyClass: KClass<K>,
        valueClass: KClass<V>
    ) {
        @Suppress("UNCHECKED_CAST")
        val cache: InMemoryCache<K, V>? = caches[keyClass to valueClass] as? InMemoryCache<K, V>
        cache?.clear()
        @Suppress("UNCHECKED_CAST")
        val listCache: InMemoryCache<K, List<V>>? =
            listCaches[keyClass to valueClass] as? InMemoryCache<K, List<V>>
        listCache?.clear()
    }

    /**
     * Empties every cache and then drops all registrations, so the next access builds new caches
     * through createCache.
     */
    fun clearAllCaches() {
        caches.values.forEach { it.clear() }
        caches.clear()
        listCaches.values.forEach { it.clear() }
        listCaches.clear()
    }

    /**
     * K and V come from call-site types, e.g. getValue<String, Int>("a") uses (String::class,
     * Int::class).
     */
    inline fun <reified K : Any, reified V : Any> getValue(key: K): V? =
        getValue(key, K::class, V::class)

    /**
     * V is the element type: getList<Int, String>(1) returns List<String>? from the (Int, String)
     * list cache.
     */
    inline fun <reified K : Any, reified V : Any> getList(key: K): List<V>? =
        getList(key, K::class, V::class)

    inline fun <reified K : Any, reified V : Any> setValue(key: K, value: V) =
        setValue(key, value, K::class, V::class)

    inline fun <reified K : Any, reified V : Any> setList(key: K, list: List<V>) =
        setList(key, list, K::class, V::class)

    inline fun <reified K : Any, reified V : Any> clearCache() =
        clearCache(K::class, V::class)
}
