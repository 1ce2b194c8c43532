/*
 * Stores a nullable Int in an Int slot by writing the sentinel nullValue in place of null.
 */
package com.jalvomex.sdk.storage

internal class OptionalIntStoragePropertyDelegate(
    key: UserStorageKey,
    // Stored in place of null, and read back as null
    private val nullValue: Int
) : UserStoragePropertyDelegate<Int?>(
    key = key,
    defaultValue = null,
) {
    /**
     * With nullValue 0, both a stored 0 and an absent key (read as 0 by PlatformStorageImpl) come
     * back as null, so 0 never reads back as a value.
     */
    override fun UserStorage.getStorageValue(key: UserStorageKey): Int? =
        platformStorage.getInt(key.name).takeIf { it != nullValue }

    override fun UserStorage.setStorageValue(key: UserStorageKey, value: Int?) {
        platformStorage.set(key.name, value ?: nullValue)
    }
}
