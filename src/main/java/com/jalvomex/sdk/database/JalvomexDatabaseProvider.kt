/*
 * Lifecycle contract for the database: setupDatabase opens it per country domain and locale,
 * clearDatabase closes it, and getInstance returns the open one.
 */
package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

interface JalvomexDatabaseProvider {
    fun setupDatabase(props: JalvomexDatabaseProps, domain: Country.Domain, locale: Locale)

    fun clearDatabase()

    fun getInstance(): JalvomexDatabase
}
