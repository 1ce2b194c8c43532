/*
 * Holds the Android context whose cache directory backs the HTTP cache.
 */
package com.jalvomex.sdk.network

import android.content.Context

internal class JalvomexApiHttpProps(
    val appContext: Context,
)
