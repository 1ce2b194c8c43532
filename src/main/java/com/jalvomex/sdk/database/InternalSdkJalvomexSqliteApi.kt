package com.jalvomex.sdk.database

/**
 * Marks the SDK's own plumbing of the SQLite databases, which is not meant for use outside it.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class InternalSdkJalvomexSqliteApi
