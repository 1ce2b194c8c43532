/*
 * Builds the app-level SQLDelight database and names its file. The factory hands the driver to the
 * generated JalvomexAppDatabase together with column adapters, so the two activity tables can
 * store country, type, payload and insert-date values in column form.
 */
package com.jalvomex.sdk.database.internal.app

import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.sdk.database.app.DbUserActivity
import com.jalvomex.sdk.database.app.DbUserActivityNotificationState
import com.jalvomex.sdk.database.app.JalvomexAppDatabase
import com.jalvomex.sdk.database.columnadapter.UserActivityPayloadAdapter
import com.jalvomex.sdk.database.columnadapter.UserActivityTypeAdapter
import com.jalvomex.sdk.database.utils.adapter.CountryAdapter
import com.jalvomex.sdk.database.utils.adapter.DateTimestampColumnAdapter

internal fun JalvomexAppDatabase.Companion.createAppDatabase(driver: SqlDriver): JalvomexAppDatabase {
    return JalvomexAppDatabase(
        driver,
        DbUserActivity.Adapter(
            countryAdapter = CountryAdapter,
            typeAdapter = UserActivityTypeAdapter,
            payloadAdapter = UserActivityPayloadAdapter,
            insertDateAdapter = DateTimestampColumnAdapter
        ),
        DbUserActivityNotificationState.Adapter(
            countryAdapter = CountryAdapter
        )
    )
}

/**
 * The file name is fixed; changing it makes the app open a different database file.
 */
internal fun JalvomexAppDatabase.Companion.getAppDatabaseName(): String {
    return "jalvomex_app_v1.db"
}
