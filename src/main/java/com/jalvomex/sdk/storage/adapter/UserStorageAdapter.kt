/*
 * Two-way conversion between a value of T and the string form used in storage.
 */
package com.jalvomex.sdk.storage.adapter

internal interface UserStorageAdapter<T> {

    fun encode(value: T): String

    fun decode(storageValue: String): T

}
