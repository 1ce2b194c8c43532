/*
 * Holds a single stored image row, identified only by its imageId.
 */
package com.jalvomex.sdk.database.country

data class DbImage(
    val imageId: Long
)
