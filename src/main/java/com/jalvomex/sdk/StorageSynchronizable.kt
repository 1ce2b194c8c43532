/*
 * Contract for objects that can re-read their state from backing storage.
 */
package com.jalvomex.sdk

internal interface StorageSynchronizable {
    fun synchronizeWithStorage()
}
