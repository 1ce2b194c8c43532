/*
 * Carries a single boolean flag as an immutable value with equality.
 */
package com.jalvomex.sdk.network

data class JalvomexApiFlags(
    val useRealtiesRequestNextVersion: Boolean
)
