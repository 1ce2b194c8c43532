/*
 * Resets the user-related values it lists in the shared AppState: the nullable holders are set to
 * null and the collection holders to empty ones.
 */
package com.jalvomex.sdk.modules.user.usecase

import com.jalvomex.sdk.AppState

internal interface ClearUserStateUseCase {
    val appState: AppState

    fun clearUserState() {
        with(appState) {
            user.value = null
            userContacts.value = null
            authToken.value = null
            userRealties.value = emptyList()
            userPublishedRealtiesIds.value = emptySet()
            userPublishedRealtiesBuildingsIds.value = emptySet()
        }
    }
}
