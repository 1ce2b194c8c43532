/*
 * Hands the network layer the app state's current auth token, read afresh on each access and null
 * when none is held.
 */
package com.jalvomex.sdk.api

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.provider.JalvomexApiUserAuthTokenProvider

class ApiUserAuthTokenProvider(private val appState: AppState) : JalvomexApiUserAuthTokenProvider {

    override val userAuthToken: String?
        get() = appState.authToken.value
}
