/*
 * Holds the fixed set of layout migrations and applies those the stored preferences have not yet
 * seen. It compares each step's StorageVersion ordinal with the integer kept in UserStorage.
 */
package com.jalvomex.sdk.storage.migration

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.v2.CountryLocaleMigration
import com.jalvomex.sdk.storage.migration.v3.CurrencyMigration
import com.jalvomex.sdk.storage.migration.v5.UserMigration
import com.jalvomex.sdk.storage.migration.v7.CityIdToGeoFilterMigration
import com.jalvomex.sdk.storage.migration.v8.MapCameraPaddingMigration
import kotlinx.serialization.json.Json

/**
 * Brings the stored preferences up to StorageVersion.current. prefsVersion holds the position of
 * the version the storage has reached; storage that never kept one reads 0, which is V1.
 */
internal class UserStorageMigrationExecutor(
    json: Json,
    productEnv: ProductEnv,
) {
    /**
     * The order of this list does not matter, because migrate sorts by version before running.
     */
    private val migrations: List<UserStorageMigration> = listOf(
        CountryLocaleMigration(json),
        CurrencyMigration(),
        UserMigration(),
        CityIdToGeoFilterMigration(json),
        MapCameraPaddingMigration(json),
    )

    /**
     * Runs every migration newer than the stored version, oldest first, then stores the current
     * version, so a second call runs none.
     */
    fun migrate(userStorage: UserStorage) {
        // For example, a stored 3 keeps only the steps whose version ordinal is 4 or higher.
        migrations
            .filter { it.prefsVersions.ordinal > userStorage.prefsVersion }
            .sortedBy { it.prefsVersions }
            .forEach { it.migrate(userStorage) }
        // Written only after every step has returned, so a step that throws leaves the old version
        // stored and the pending steps run again on the next call.
        userStorage.prefsVersion = StorageVersion.current.ordinal
    }
}
