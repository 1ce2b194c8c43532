/*
 * Links one image id to one secondary-market apartment as an immutable row with its own id and a
 * multi-line toString.
 */
package com.jalvomex.sdk.database.apartment

data class DbSecondaryMarketApartmentImage(
    val id: Int,
    val secondaryMarketApartmentId: Int,
    val imageId: Int
) {
    override fun toString(): String = """
  |DbSecondaryMarketApartmentImage [
  |  id: $id
  |  secondaryMarketApartmentId: $secondaryMarketApartmentId
  |  imageId: $imageId
  |]
  """.trimMargin()
}
