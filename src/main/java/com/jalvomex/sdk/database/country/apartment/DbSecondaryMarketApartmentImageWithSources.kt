/*
 * Pairs an apartment image link row with image source columns, all of which may be null.
 */
package com.jalvomex.sdk.database.country.apartment

data class DbSecondaryMarketApartmentImageWithSources(
    val id: Long,
    val secondaryMarketApartmentId: Long,
    val imageId: Long,
    val imageId_: Long,
    val imageSourceId: String?,
    val width: Long?,
    val height: Long?,
    val url: String?,
)
