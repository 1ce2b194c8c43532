/*
 * Holds one apartment house row whose construction and sales statuses are stored as String columns
 * and converted by the Adapter, while floor count and completion year and quarter may be null.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

data class DbApartmentHouse(
    val apartmentHouseId: Long,
    val name: String,
    val constructionStatus: ConstructionStatus,
    val salesStatus: DeveloperOffer,
    val floorCount: Long?,
    val endYear: Long?,
    val endQuarter: Long?,
) {
    /**
     * Each column adapter maps its domain status type to and from the stored String.
     */
    class Adapter(
        val constructionStatusAdapter: ColumnAdapter<ConstructionStatus, String>,
        val salesStatusAdapter: ColumnAdapter<DeveloperOffer, String>,
    )
}
