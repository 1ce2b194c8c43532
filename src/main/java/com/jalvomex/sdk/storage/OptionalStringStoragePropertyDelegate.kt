/*
 * Backs a nullable String property; null is passed straight through, and getValue returns null
 * whenever platformStorage has no string.
 */
package com.jalvomex.sdk.storage

internal class OptionalStringStoragePropertyDelegate(
    key: UserStorageKey
) : UserStoragePropertyDelegate<String?>(
    key = key,
    defaultValue = null,
) {
    override fun UserStorage.getStorageValue(key: UserStorageKey): String? =
        platformStorage.getString(key.name)

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: String?) {
        platformStorage.set(key.name, value)
    }
}
