/*
 * Serializable holder for a Country, used by CountryAdapter to read and write JSON.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.country.Country
import kotlinx.serialization.Serializable

@Serializable
internal class UserStorageCountry(
    val domain: Country
)
