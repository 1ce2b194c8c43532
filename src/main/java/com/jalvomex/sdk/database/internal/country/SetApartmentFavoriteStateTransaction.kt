/*
 * Sets the favorite flag and add date of one apartment through a single query, run as the body of
 * the caller's transaction.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import java.util.Date

internal class SetApartmentFavoriteStateTransaction(
    private val database: JalvomexCountryDatabase,
    private val isFavorite: Boolean,
    private val date: Date?,
    private val apartmentId: ApartmentId,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Flag, date and id are passed through unchanged. Nothing here ties a null date to the
        // value of isFavorite.
        database.apartmentQueries.setApartmentFavoriteState(
            isFavorite = isFavorite,
            addDate = date,
            apartmentId = apartmentId,
        )
    }
}
