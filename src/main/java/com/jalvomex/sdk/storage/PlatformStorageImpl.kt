/*
 * Implements PlatformStorage over a single private SharedPreferences file, so every key shares one
 * namespace. Reads return a fixed fallback (null, 0, 0L, false, 0.0) when a key is absent, and
 * each write opens its own editor and commits it with apply, which writes to disk asynchronously.
 */
package com.jalvomex.sdk.storage

import android.content.Context
import android.content.SharedPreferences

internal class PlatformStorageImpl(private val appContext: Context) : PlatformStorage {

    /**
     * Opened on first access rather than in the constructor, so creating the object does no disk
     * work.
     */
    private val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences(PLATFORM_STORAGE, Context.MODE_PRIVATE)
    }

    override fun getString(key: String): String? {
        val value: String? = preferences.getString(key, null)
        // Empty or whitespace-only strings are reported as null; for example, a stored " " reads
        // as null.
        return value.takeIf { !it.isNullOrBlank() }
    }

    override fun getInt(key: String): Int = preferences.getInt(key, 0)

    override fun getLong(key: String): Long = preferences.getLong(key, 0L)

    override fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * Doubles are read from a Float entry, so only values written through set(Float) are found, at
     * Float precision.
     */
    override fun getDouble(key: String): Double = preferences.getFloat(key, 0f).toDouble()

    override fun set(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun set(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun set(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun set(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun set(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    override fun exists(key: String) = preferences.contains(key)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {

        const val PLATFORM_STORAGE: String =
                "com.lun.mylun.storage.PlatformStorage.PLATFORM_STORAGE"
    }
}
