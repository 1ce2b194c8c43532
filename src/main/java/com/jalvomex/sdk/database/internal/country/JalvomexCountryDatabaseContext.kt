/*
 * Holds the country that the country database context is set up for.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.country.Country

internal data class JalvomexCountryDatabaseContext(
    val country: Country
)
