/*
 * One search-history row; its nested Adapter holds the column adapters that store the result type
 * as a String and the picked date as a Long.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.search.SearchResultType
import java.util.Date

data class DbSearchHistory(
    val buildingId: Long,
    val developerId: Long,
    val geoObjectId: Long,
    val searchResultType: SearchResultType,
    val searchResultPickedDate: Date
) {
    class Adapter(
        val searchResultTypeAdapter: ColumnAdapter<SearchResultType, String>,

        val searchResultPickedDateAdapter: ColumnAdapter<Date, Long>
    )
}
