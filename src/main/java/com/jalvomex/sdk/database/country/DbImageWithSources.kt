/*
 * Pairs an imageId with a single source's fields, any of which may be null.
 */
package com.jalvomex.sdk.database.country

data class DbImageWithSources(
    val imageId: Long,
    val imageSourceId: String?,
    val width: Long?,
    val height: Long?,
    val url: String?
)
