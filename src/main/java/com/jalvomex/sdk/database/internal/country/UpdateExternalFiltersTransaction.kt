/*
 * Replaces the stored external filters and their options for one offer type with a new list, as
 * the body of a SQLDelight transaction. Every filter and option is converted to a database row
 * first. Then both tables are cleared for the offer type and the new rows are written. A failure
 * during conversion is therefore thrown before any delete runs.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.database.adapter.toDbExternalFilter
import com.jalvomex.sdk.database.adapter.toDbExternalFilterOption
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpdateExternalFiltersTransaction(
    private val filters: List<ExternalFilter>,
    private val database: JalvomexCountryDatabase,
    private val objectOfferType: ObjectOfferType,
    private val service: JalvomexCountryDatabaseServiceImpl,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        val dbFilters =
            filters.map {
                // The clock is read once per filter, so filters written in the same call can carry
                // slightly different update dates.
                it.toDbExternalFilter(
                    objectOfferType = objectOfferType,
                    updateDate = service.databaseClock.getCurrentDateTime(),
                )
            }
        // Options from all filters are flattened into one list; position is the index within the
        // option's own filter, so two filters with three and two options get positions 0, 1, 2 and
        // 0, 1.
        val dbFilterOptions =
            filters.flatMap { filter ->
                filter.options.mapIndexed { index, option ->
                    option.toDbExternalFilterOption(
                        filterTag = filter.tag.name,
                        objectOfferType = objectOfferType,
                        position = index,
                    )
                }
            }

        // Replace all stored filters and options for this offer type
        database.externalFilterQueries.clearExternalFiltersForObjectOfferType(objectOfferType)
        // Both clears come before any write, so the rows inserted below are not removed by them.
        database.externalFilterQueries.clearExternalFilterOptionsForObjectOfferType(objectOfferType)
        dbFilters.forEach { dbFilter ->
            database.externalFilterQueries.updateExternalFilter(dbFilter)
        }
        // Options are written after their filters; with an empty filter list only the two clears
        // run.
        dbFilterOptions.forEach { dbFilterOption ->
            database.externalFilterQueries.updateExternalFilterOption(dbFilterOption)
        }
    }
}
