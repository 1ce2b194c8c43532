/*
 * Row holding per-apartment user state: whether it is marked favorite and when that state was last
 * updated.
 */
package com.jalvomex.sdk.database.apartment

import com.jalvomex.domain.model.apartment.ApartmentId
import com.squareup.sqldelight.ColumnAdapter
import java.util.Date

data class DbApartmentState(
    val stateApartmentId: ApartmentId,
    val isFavorite: Boolean,
    val updateDate: Date
) {

    override fun toString(): String = """
  |DbApartmentState [
  |  stateApartmentId: $stateApartmentId
  |  isFavorite: $isFavorite
  |  updateDate: $updateDate
  |]
  """.trimMargin()

    /**
     * Maps the apartment id to a string column and the date to a long column.
     */
    class Adapter(
        val stateApartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val updateDateAdapter: ColumnAdapter<Date, Long>
    )
}
