/*
 * Holds one developer search history entry.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter

data class DbDeveloperSearchHistory(
    val developerId: Long,
    val name: String,
    val imageUrl: String?,
) {
    /**
     * The image URL passes through a String-to-String column adapter.
     */
    class Adapter(
        val imageUrlAdapter: ColumnAdapter<String, String>
    )
}
