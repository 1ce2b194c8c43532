/*
 * Record of a layout; unit and building data stay as undecoded JSON strings, and price and area
 * may be null.
 */
package com.jalvomex.sdk.database.country

data class DbLayout(
    val layoutId: Long,
    val imageId: Long,
    val price: Long?,
    val area: Double?,
    val isPriceVisible: Boolean,
    val isLayoutsVisible: Boolean,
    val unitJsonString: String?,
    val buildingJsonString: String?,
)
