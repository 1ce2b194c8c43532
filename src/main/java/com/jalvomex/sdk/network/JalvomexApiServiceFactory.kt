package com.jalvomex.sdk.network

import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.network.provider.JalvomexApiFlagsProvider
import com.jalvomex.sdk.network.provider.JalvomexApiLocalizationProvider
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider
import com.jalvomex.sdk.network.provider.JalvomexApiSDKVersionProvider
import com.jalvomex.sdk.network.provider.JalvomexApiUserAuthTokenProvider

/**
 * Builds a JalvomexApiService from a configuration and providers that supply the API root, optional
 * auth token, localization, SDK version and flags.
 */
interface JalvomexApiServiceFactory {
    /**
     * Null when no network logging is wanted.
     */
    val networkLog: NetworkLog?

    fun create(
        config: JalvomexApiConfig,
        rootProvider: JalvomexApiRootProvider,
        authTokenProvider: JalvomexApiUserAuthTokenProvider?,
        localizationProvider: JalvomexApiLocalizationProvider,
        sdkVersionProvider: JalvomexApiSDKVersionProvider,
        apiFlagsProvider: JalvomexApiFlagsProvider,
    ): JalvomexApiService
}
