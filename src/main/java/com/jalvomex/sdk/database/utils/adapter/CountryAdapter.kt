/*
 * Stores a Country by its name text and reads it back through Country.valueOf, so stored text must
 * still match a name.
 */
package com.jalvomex.sdk.database.utils.adapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.country.Country

object CountryAdapter : ColumnAdapter<Country, String> {
    override fun decode(databaseValue: String): Country {
        return Country.valueOf(databaseValue)
    }

    override fun encode(value: Country): String {
        return value.name
    }
}
