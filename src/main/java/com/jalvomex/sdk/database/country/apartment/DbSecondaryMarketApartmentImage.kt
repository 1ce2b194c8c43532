/*
 * Links one secondary-market apartment to one image through their numeric ids.
 */
package com.jalvomex.sdk.database.country.apartment

data class DbSecondaryMarketApartmentImage(
    val id: Long,
    val secondaryMarketApartmentId: Long,
    val imageId: Long,
)
