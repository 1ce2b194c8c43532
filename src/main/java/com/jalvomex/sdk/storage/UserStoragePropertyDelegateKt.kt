/*
 * Factory functions that pick the matching UserStoragePropertyDelegate subclass for each value
 * type, for use with Kotlin's by syntax on UserStorage properties; the JvmName fixes the name of
 * the generated Java class.
 */
@file:JvmName("UserStoragePropertyDelegateKt")

package com.jalvomex.sdk.storage

import com.jalvomex.sdk.storage.adapter.UserStorageAdapter

internal fun stringStorageValue(
    key: UserStorageKey,
    defaultValue: String
): UserStoragePropertyDelegate<String> =
    StringStoragePropertyDelegate(key, defaultValue)

internal fun optionalStringStorageValue(key: UserStorageKey): UserStoragePropertyDelegate<String?> =
    OptionalStringStoragePropertyDelegate(key)

/**
 * The 0 default is never used because getInt is never null; an absent key gets platformStorage's
 * own fallback.
 */
internal fun intStorageValue(key: UserStorageKey): UserStoragePropertyDelegate<Int> =
    IntStoragePropertyDelegate(key, 0)

internal fun longStorageValue(key: UserStorageKey): UserStoragePropertyDelegate<Long> =
    LongStoragePropertyDelegate(key, 0L)

/**
 * nullValue defaults to 0, so a stored 0 reads back as null; pass a different sentinel if 0 must
 * be kept as a real value.
 */
internal fun optionalIntStorageValue(
    key: UserStorageKey,
    nullValue: Int = 0
): UserStoragePropertyDelegate<Int?> =
    OptionalIntStoragePropertyDelegate(key, nullValue)

internal fun booleanStorageValue(key: UserStorageKey): UserStoragePropertyDelegate<Boolean> =
    BooleanStoragePropertyDelegate(key, false)

/**
 * T is bounded by Any so the default is a real non-null value; an undecodable stored value is
 * cleared and falls back to defaultValue.
 */
internal fun <T : Any> customStorageValue(
    key: UserStorageKey,
    defaultValue: T,
    adapter: UserStorageAdapter<T>
): UserStoragePropertyDelegate<T> =
    CustomStoragePropertyDelegate(key, defaultValue, adapter)

internal fun <T> optionalCustomStorageValue(
    key: UserStorageKey,
    adapter: UserStorageAdapter<T>
): UserStoragePropertyDelegate<T?> =
    OptionalCustomStoragePropertyDelegate(key, adapter)
