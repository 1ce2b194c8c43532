/*
 * Marks every listed building as a favorite as the body of a SQLDelight transaction, giving each
 * building the add date from its own Favorite entry.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.Favorite
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class SetBuildingsFavoriteStateTransaction(
    private val favoriteBuildingIds: List<Favorite<Int>>,
    private val database: JalvomexCountryDatabase,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // Only true is ever written on this path, so it cannot clear a favorite; each Int id is
        // widened to Long for the query, and an empty list writes nothing.
        favoriteBuildingIds.forEach { favorite ->
            database.buildingQueries.setBuildingFavoriteState(
                isFavorite = true,
                addDate = favorite.addDate,
                buildingId = favorite.obj.toLong(),
            )
        }
    }
}
