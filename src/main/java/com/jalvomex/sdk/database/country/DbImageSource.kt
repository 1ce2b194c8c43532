/*
 * Row for one image source, linked to its image through imageId.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter

data class DbImageSource(
    val imageSourceId: String,
    val imageId: Long,
    val width: Long,
    val height: Long?,
    val url: String
) {
    /**
     * Holds the ColumnAdapter used to convert the url column.
     */
    class Adapter(val urlAdapter: ColumnAdapter<String, String>)
}
