/*
 * Nullable counterpart of CustomStoragePropertyDelegate: a present value is kept as
 * adapter-encoded text, and null stands for no value.
 */
package com.jalvomex.sdk.storage

import com.jalvomex.sdk.storage.adapter.UserStorageAdapter

internal class OptionalCustomStoragePropertyDelegate<T>(
    key: UserStorageKey,
    private val adapter: UserStorageAdapter<T>
) : UserStoragePropertyDelegate<T?>(
    key = key,
    defaultValue = null,
) {
    @Suppress("TooGenericExceptionCaught")
    override fun UserStorage.getStorageValue(key: UserStorageKey): T? {
        return try {
            // An entry that fails to decode is cleared and read as null, the same as an absent
            // one.
            platformStorage.getString(key.name)?.let { stringValue ->
                adapter.decode(stringValue)
            }
        } catch (_: Exception) {
            // A stored value that can no longer be decoded is dropped
            platformStorage.set(key.name, null)
            null
        }
    }

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: T?) {
        // encode is never called with null; a null string is written instead, so the next read
        // finds no string.
        platformStorage.set(key.name, value?.let { adapter.encode(value) })
    }
}
