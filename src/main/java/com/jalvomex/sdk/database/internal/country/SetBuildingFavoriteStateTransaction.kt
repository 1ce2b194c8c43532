/*
 * Sets the favorite flag and date of one building as the body of a SQLDelight transaction; the
 * caller passes both values, and the date may be null.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import java.util.Date

internal class SetBuildingFavoriteStateTransaction(
    private val database: JalvomexCountryDatabase,
    private val isFavorite: Boolean,
    private val date: Date?,
    private val buildingId: Int
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // The Int building id is widened to Long for the query parameter.
        database.buildingQueries.setBuildingFavoriteState(isFavorite, date, buildingId.toLong())
    }
}
