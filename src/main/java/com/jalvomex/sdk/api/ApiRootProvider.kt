/*
 * Resolves the API root URL from the config's product environment plus the app state's current API
 * environment and country.
 */
package com.jalvomex.sdk.api

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiRootUrlResolver
import com.jalvomex.sdk.network.provider.JalvomexApiRootProvider

class ApiRootProvider(private val appState: AppState) : JalvomexApiRootProvider {

    /**
     * App state is read on every call, so later environment or country changes apply to the next
     * root lookup.
     */
    override fun root(config: JalvomexApiConfig): String =
        JalvomexApiRootUrlResolver.resolve(
            config.productEnv,
            appState.apiEnv.value,
            appState.country.value
        )
}
