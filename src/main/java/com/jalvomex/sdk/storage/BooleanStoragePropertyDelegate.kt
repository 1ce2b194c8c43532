/*
 * Backs a Boolean UserStorage property with platformStorage under the key's name; because the read
 * is never null, getValue never falls back to defaultValue.
 */
package com.jalvomex.sdk.storage

internal class BooleanStoragePropertyDelegate(
    key: UserStorageKey,
    defaultValue: Boolean,
) : UserStoragePropertyDelegate<Boolean>(
    key = key,
    defaultValue = defaultValue,
) {
    override fun UserStorage.getStorageValue(key: UserStorageKey): Boolean =
        platformStorage.getBoolean(key.name)

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: Boolean) {
        platformStorage.set(key.name, value)
    }
}
