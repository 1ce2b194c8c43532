/*
 * Adapts Firebase Remote Config to PlatformRemoteConfigService by forwarding each call to the
 * injected FirebaseRemoteConfig instance. The setters and fetchAndActivate start asynchronous
 * Firebase tasks and return at once, so their results and failures are not observed here. The
 * getters read whatever values Firebase currently has active.
 */
package com.jalvomex.sdk.service.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

internal class FirebaseRemoteConfigService(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : PlatformRemoteConfigService {

    override fun setDefaults(defaults: RemoteConfig) {
        // The Firebase defaults are strings, because RemoteConfig.toMap stores each Version
        // through toString.
        firebaseRemoteConfig.setDefaultsAsync(defaults.toMap())
    }

    override fun setMinFetchInterval(interval: Long) {
        firebaseRemoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Zero, which RemoteConfigService passes in debug builds, lets every fetch go to
                // the server instead of reusing cached values.
                minimumFetchIntervalInSeconds = interval
            }
        )
    }

    override fun fetchAndActivate() {
        firebaseRemoteConfig.fetchAndActivate()
    }

    override fun getBoolean(key: String): Boolean {
        return firebaseRemoteConfig.getBoolean(key)
    }

    override fun getDouble(key: String): Double {
        return firebaseRemoteConfig.getDouble(key)
    }

    override fun getLong(key: String): Long {
        return firebaseRemoteConfig.getLong(key)
    }

    override fun getString(key: String): String {
        return firebaseRemoteConfig.getString(key)
    }
}
