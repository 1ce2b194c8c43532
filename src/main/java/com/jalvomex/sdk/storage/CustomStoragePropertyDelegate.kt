/*
 * Stores a non-null value of any type T as a string, converting it to and from text through the
 * given UserStorageAdapter.
 */
package com.jalvomex.sdk.storage

import com.jalvomex.sdk.storage.adapter.UserStorageAdapter

internal class CustomStoragePropertyDelegate<T : Any>(
    key: UserStorageKey,
    defaultValue: T,
    private val adapter: UserStorageAdapter<T>
) : UserStoragePropertyDelegate<T>(
    key = key,
    defaultValue = defaultValue,
) {
    @Suppress("TooGenericExceptionCaught")
    override fun UserStorage.getStorageValue(key: UserStorageKey): T? {
        // A missing string yields null, so getValue returns defaultValue; if decode throws, the
        // entry is cleared first so later reads take that same default path.
        return try {
            platformStorage.getString(key.name)?.let { stringValue ->
                adapter.decode(stringValue)
            }
        } catch (_: Exception) {
            // A stored value that can no longer be decoded is dropped
            platformStorage.set(key.name, null)
            null
        }
    }

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: T) {
        platformStorage.set(key.name, adapter.encode(value))
    }
}
