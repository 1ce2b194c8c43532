/*
 * Holds the required and suggested app versions delivered by remote config, together with the keys
 * each one is stored under.
 */
package com.jalvomex.sdk.service.remoteconfig

import com.jalvomex.domain.model.Version

internal data class RemoteConfig(
    val requiredVersion: Version,
    val suggestedVersion: Version
) {
    companion object {

        const val REQUIRED_VERSION_KEY = "required_version"

        const val SUGGESTED_VERSION_KEY = "suggested_version"

    }

    /**
     * The keys match the ones getRemoteConfig reads, so these entries serve as the platform
     * defaults for the same values.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            REQUIRED_VERSION_KEY to requiredVersion.toString(),
            SUGGESTED_VERSION_KEY to suggestedVersion.toString()
        )
    }

}
