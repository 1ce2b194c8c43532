/*
 * Hides the remote config backend, so that RemoteConfigService can set defaults, trigger a fetch
 * and read typed values without depending on Firebase.
 */
package com.jalvomex.sdk.service.remoteconfig

internal interface PlatformRemoteConfigService {

    fun setDefaults(defaults: RemoteConfig)

    fun setMinFetchInterval(interval: Long)

    fun fetchAndActivate()

    fun getBoolean(key: String): Boolean

    fun getDouble(key: String): Double

    fun getLong(key: String): Long

    fun getString(key: String): String

}
