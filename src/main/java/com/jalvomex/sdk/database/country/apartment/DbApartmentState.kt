/*
 * Models one stored row of an apartment's favorite state; its nested adapter set converts the id
 * to String and both dates to Long columns.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.apartment.ApartmentId
import java.util.Date

data class DbApartmentState(
    val stateApartmentId: ApartmentId,
    val isFavorite: Boolean,
    val updateDate: Date,
    val addToFavoriteDate: Date?,
) {
    /**
     * SQLDelight passes only non-null values to adapters, so a null addToFavoriteDate stays null
     * in its column.
     */
    class Adapter(
        val stateApartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
        val updateDateAdapter: ColumnAdapter<Date, Long>,
        val addToFavoriteDateAdapter: ColumnAdapter<Date, Long>,
    )
}
