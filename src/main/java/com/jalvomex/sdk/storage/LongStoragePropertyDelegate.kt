/*
 * Backs a Long property with platformStorage; getLong is non-null, so an absent key reads as the
 * storage's own fallback, not defaultValue.
 */
package com.jalvomex.sdk.storage

internal class LongStoragePropertyDelegate(
    key: UserStorageKey,
    defaultValue: Long,
) : UserStoragePropertyDelegate<Long>(
    key = key,
    defaultValue = defaultValue,
) {
    override fun UserStorage.getStorageValue(key: UserStorageKey): Long =
        platformStorage.getLong(key.name)

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: Long) {
        platformStorage.set(key.name, value)
    }
}
