/*
 * Contract of one versioned migration step; the executor compares the ordinal of prefsVersions
 * with the stored integer to decide whether the step runs.
 */
package com.jalvomex.sdk.storage.migration

import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage

/**
 * One step of the stored preferences' layout: migrate brings storage of the version before
 * prefsVersions up to it.
 */
internal interface UserStorageMigration {

    val prefsVersions: StorageVersion

    fun migrate(userStorage: UserStorage)
}
