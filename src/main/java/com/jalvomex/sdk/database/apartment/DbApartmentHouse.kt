/*
 * Holds an apartment house row with typed construction and sales status.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.squareup.sqldelight.ColumnAdapter

public data class DbApartmentHouse(
  public val apartmentHouseId: Int,
  public val name: String,
  public val constructionStatus: ConstructionStatus,
  public val salesStatus: DeveloperOffer,
  public val floorCount: Int?,
  public val endYear: Int?,
  public val endQuarter: Int?,
) {
  public override fun toString(): String = """
  |DbApartmentHouse [
  |  apartmentHouseId: $apartmentHouseId
  |  name: $name
  |  constructionStatus: $constructionStatus
  |  salesStatus: $salesStatus
  |  floorCount: $floorCount
  |  endYear: $endYear
  |  endQuarter: $endQuarter
  |]
  """.trimMargin()

  /**
   * Both status columns are stored as String and converted through these two adapters. The
   * nullable Int columns are stored as they are and need no adapter.
   */
  public class Adapter(
    public val constructionStatusAdapter: ColumnAdapter<ConstructionStatus, String>,
    public val salesStatusAdapter: ColumnAdapter<DeveloperOffer, String>,
  )
}
