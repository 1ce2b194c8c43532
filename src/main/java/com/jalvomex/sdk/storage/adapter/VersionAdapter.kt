/*
 * Round-trips a Version through its toString form; decode relies on Version.create parsing what
 * encode wrote.
 */
package com.jalvomex.sdk.storage.adapter

import com.jalvomex.domain.model.Version

/**
 * Stores the version as its plain "major.minor.patch" string.
 */
internal class VersionAdapter : UserStorageAdapter<Version> {

    override fun encode(value: Version): String {
        return value.toString()
    }

    override fun decode(storageValue: String): Version {
        return Version.create(storageValue)
    }

}
