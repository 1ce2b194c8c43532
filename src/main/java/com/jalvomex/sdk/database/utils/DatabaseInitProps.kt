package com.jalvomex.sdk.database.utils

import android.content.Context

/**
 * What the platform needs to open database files: the Android context the SQLite driver opens them
 * in.
 */
class DatabaseInitProps(
    val context: Context,
)
