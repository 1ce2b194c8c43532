/*
 * Supplies the API domain as the current country's name in lowercase, or an empty string when no
 * country is set.
 */
package com.jalvomex.sdk.api

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.provider.JalvomexApiDomainProvider

internal class ApiDomainProvider(private val appState: AppState) : JalvomexApiDomainProvider {

    override val domain: String
        get() = appState.country.value?.name?.lowercase() ?: ""
}
