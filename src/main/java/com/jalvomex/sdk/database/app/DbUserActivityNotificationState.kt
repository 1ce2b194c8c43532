package com.jalvomex.sdk.database.app

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.country.Country

/**
 * Notification state stored per country.
 *
 * @param country a country
 * @param stateId state identifier
 */
data class DbUserActivityNotificationState(
    val country: Country,
    val stateId: String,
) {
    /**
     * Only the country column needs conversion; stateId is stored as plain text.
     */
    class Adapter(
        val countryAdapter: ColumnAdapter<Country, String>,
    )
}
