/*
 * Ordered storage versions V1 to V8, with current set to the last.
 */
package com.jalvomex.sdk.storage

internal enum class StorageVersion {
    V1, V2, V3, V4, V5, V6, V7, V8;

    companion object {
        val current: StorageVersion = V8
    }
}
