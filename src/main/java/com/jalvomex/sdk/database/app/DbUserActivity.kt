/*
 * Describes a stored user activity record and bundles the four column adapters that turn its
 * country, type and payload into strings and its insert date into a long for storage.
 */
package com.jalvomex.sdk.database.app

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.database.columnadapter.UserActivityPayload
import java.util.Date

data class DbUserActivity(
    val activityEntryId: Long?,
    val country: Country,
    val type: UserActivityType,
    val payload: UserActivityPayload,
    val insertDate: Date,
) {
    class Adapter(
        val countryAdapter: ColumnAdapter<Country, String>,
        val typeAdapter: ColumnAdapter<UserActivityType, String>,
        val payloadAdapter: ColumnAdapter<UserActivityPayload, String>,
        val insertDateAdapter: ColumnAdapter<Date, Long>,
    )
}
