/*
 * Typed reads and writes by string key, with exists telling whether a key is stored and remove
 * deleting it. The getters return non-null plain types, so what a missing key gives depends on the
 * implementation.
 */
package com.jalvomex.sdk.storage

/**
 * Key-value store of the platform that UserStorage keeps its values in.
 */
internal interface PlatformStorage {

    fun getString(key: String): String?

    fun getInt(key: String): Int

    fun getLong(key: String): Long

    fun getBoolean(key: String): Boolean

    fun getDouble(key: String): Double

    fun set(key: String, value: String?)

    fun set(key: String, value: Int)

    fun set(key: String, value: Long)

    fun set(key: String, value: Boolean)

    fun set(key: String, value: Float)

    fun exists(key: String): Boolean

    fun remove(key: String)
}
