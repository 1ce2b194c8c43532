/*
 * Building-image link row plus image source fields (source id, size, URL), all nullable.
 */
package com.jalvomex.sdk.database.country

data class DbBuildingImageWithSources(
  val id: Long,
  val buildingId: Long,
  val imageId: Long,
  val imageId_: Long,
  val imageSourceId: String?,
  val width: Long?,
  val height: Long?,
  val url: String?
)
