/*
 * Clears the value stored under the user key as the V5 step by setting it to null, without reading
 * it first.
 */
package com.jalvomex.sdk.storage.migration.v5

import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.migration.UserStorageMigration

internal class UserMigration : UserStorageMigration {

    override val prefsVersions = StorageVersion.V5

    override fun migrate(userStorage: UserStorage) {
        userStorage.platformStorage.set("USER", null)
    }
}
