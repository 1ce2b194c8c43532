/*
 * Holds one image link row of a secondary-market apartment plus source fields, where
 * imageSourceId, width, height and url may be null.
 */
package com.jalvomex.sdk.database.apartment

data class DbSecondaryMarketApartmentImageWithSources(
    val id: Int,
    val secondaryMarketApartmentId: Int,
    val imageId: Int,
    val imageId_: Int,
    val imageSourceId: String?,
    val width: Int?,
    val height: Int?,
    val url: String?
) {
    override fun toString(): String = """
  |DbSecondaryMarketApartmentImageWithSources [
  |  id: $id
  |  secondaryMarketApartmentId: $secondaryMarketApartmentId
  |  imageId: $imageId
  |  imageId_: $imageId_
  |  imageSourceId: $imageSourceId
  |  width: $width
  |  height: $height
  |  url: $url
  |]
  """.trimMargin()
}
