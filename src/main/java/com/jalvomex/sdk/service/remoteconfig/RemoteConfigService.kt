/*
 * Reads the required and suggested app versions from the platform service and decodes each stored
 * string as JSON with VersionSerializer. initialize should run first, because it registers
 * defaults built from the app's own version and starts a fetch. After that, getRemoteConfig reads
 * whatever values are active. If either value is missing or fails to decode, getRemoteConfig
 * returns the whole default config instead of mixing remote and default versions.
 */
package com.jalvomex.sdk.service.remoteconfig

import com.jalvomex.domain.error.RemoteConfigError
import com.jalvomex.domain.model.Version
import com.jalvomex.domain.model.VersionSerializer
import com.jalvomex.sdk.config.AppConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class RemoteConfigService(
    private val appConfig: AppConfig,
    private val json: Json,
    private val platformRemoteConfigService: PlatformRemoteConfigService,
) {
    /**
     * Both fields are the installed app version, so the fallback reports the current version as
     * both required and suggested.
     */
    private val defaultRemoteConfig = RemoteConfig(
        Version.create(appConfig.version),
        Version.create(appConfig.version)
    )

    fun initialize() {
        platformRemoteConfigService.setDefaults(defaultRemoteConfig)
        // Debug builds lower the fetch interval to zero before fetching; all builds trigger a fetch
        // here.
        if (appConfig.isDebug) {
            platformRemoteConfigService.setMinFetchInterval(0L)
            platformRemoteConfigService.fetchAndActivate()
        } else {
            platformRemoteConfigService.fetchAndActivate()
        }
    }

    // Falls back to the app's own version when a value is missing or cannot be parsed
    fun getRemoteConfig(): RemoteConfig {
        return try {
            RemoteConfig(
                requiredVersion = getSerializable(RemoteConfig.REQUIRED_VERSION_KEY, VersionSerializer)
                    ?: throw RemoteConfigError(RemoteConfig.REQUIRED_VERSION_KEY),
                suggestedVersion = getSerializable(RemoteConfig.SUGGESTED_VERSION_KEY, VersionSerializer)
                    ?: throw RemoteConfigError(RemoteConfig.SUGGESTED_VERSION_KEY),
            )
        } catch (error: Throwable) {
            // The error is only printed, not rethrown, so callers always receive a config.
            error.printStackTrace()
            defaultRemoteConfig
        }
    }

    /**
     * A decoding failure throws out to getRemoteConfig, which catches it and returns the defaults.
     */
    private fun <T> getSerializable(key: String, serializer: KSerializer<T>): T? {
        val value = platformRemoteConfigService.getString(key)
        return value
            ?.run { json.decodeFromString(serializer, value) }
    }

}
