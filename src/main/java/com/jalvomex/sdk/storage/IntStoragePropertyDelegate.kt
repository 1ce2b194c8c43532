/*
 * Backs an Int property with platformStorage; getInt is non-null, so an absent key reads as the
 * storage's own fallback, not defaultValue.
 */
package com.jalvomex.sdk.storage

internal class IntStoragePropertyDelegate(
    key: UserStorageKey,
    defaultValue: Int,
) : UserStoragePropertyDelegate<Int>(
    key = key,
    defaultValue = defaultValue,
) {
    override fun UserStorage.getStorageValue(key: UserStorageKey): Int =
        platformStorage.getInt(key.name)

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: Int) {
        platformStorage.set(key.name, value)
    }
}
