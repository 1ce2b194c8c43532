/*
 * Backs a non-null String property; when platformStorage returns null, for example for an absent
 * or blank key, getValue substitutes defaultValue.
 */
package com.jalvomex.sdk.storage

internal class StringStoragePropertyDelegate(
    key: UserStorageKey,
    defaultValue: String,
) : UserStoragePropertyDelegate<String>(
    key = key,
    defaultValue = defaultValue,
) {
    override fun UserStorage.getStorageValue(key: UserStorageKey): String? =
        platformStorage.getString(key.name)

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: String) {
        platformStorage.set(key.name, value)
    }
}
