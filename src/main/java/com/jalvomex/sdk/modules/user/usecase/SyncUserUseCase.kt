/*
 * Fetches the user from the API service and stores it in AppState; if the fetch throws, the stored
 * user stays unchanged.
 */
package com.jalvomex.sdk.modules.user.usecase

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService

internal interface SyncUserUseCase {
    val apiService: JalvomexApiService
    val appState: AppState

    suspend fun syncUser() {
        with(apiService.getUser()) {
            appState.user.value = this
        }
    }
}
