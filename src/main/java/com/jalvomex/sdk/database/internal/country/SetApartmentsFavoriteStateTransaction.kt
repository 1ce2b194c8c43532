/*
 * Marks a batch of apartments as favorites as the body of a SQLDelight transaction, so all the row
 * updates run inside the one transaction that invokes it.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class SetApartmentsFavoriteStateTransaction(
    private val favoriteApartmentIds: List<Favorite<ApartmentId>>,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // Each entry is written with isFavorite set to true and its own addDate, and an empty list
        // writes nothing.
        favoriteApartmentIds.forEach { favorite ->
            database.apartmentQueries.setApartmentFavoriteState(
                isFavorite = true,
                addDate = favorite.addDate,
                apartmentId = favorite.obj,
            )
        }
    }
}
