/*
 * Holds one row that links a realty record to an image by their numeric ids.
 */
package com.jalvomex.sdk.database.country.apartment

data class DbRealtyApartmentImage(
    val id: Long,
    val realtyId: Long,
    val imageId: Long
)
