/*
 * Signs the user out of the shared app state by setting the user and auth token to null.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState

internal interface ClearUserStateUseCase {

    val appState: AppState

    fun clearUserState() {
        appState.user.setValue(null)
        appState.authToken.setValue(null)
    }
}
