/*
 * Sets the stored currency to the primary currency of the stored country's configuration as the V3
 * step, doing nothing when no country is stored.
 */
package com.jalvomex.sdk.storage.migration.v3

import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.UserStorageMigration

internal class CurrencyMigration : UserStorageMigration {

    override val prefsVersions = StorageVersion.V3

    override fun migrate(userStorage: UserStorage) {
        val country = userStorage.country ?: return
        userStorage.currency = country.configuration.currencyConfiguration.primaryCurrency
    }
}
