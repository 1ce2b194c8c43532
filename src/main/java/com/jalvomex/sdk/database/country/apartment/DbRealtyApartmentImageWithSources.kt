/*
 * Flat row linking realty and image ids to a nullable source id, width, height and URL.
 */
package com.jalvomex.sdk.database.country.apartment

data class DbRealtyApartmentImageWithSources(
    val id: Long,
    val realtyId: Long,
    val imageId: Long,
    val imageId_: Long,
    val imageSourceId: String?,
    val width: Long?,
    val height: Long?,
    val url: String?,
)
