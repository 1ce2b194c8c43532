/*
 * Row linking a building to an image by their ids, with its own id.
 */
package com.jalvomex.sdk.database.country

data class DbBuildingImage(
  val id: Long,
  val buildingId: Long,
  val imageId: Long
)
