/*
 * Resets the four favorites collections held in the shared app state to empty lists, clearing both
 * the ids and the loaded objects.
 */
package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.sdk.AppState

/**
 * @suppress
 */
interface ClearFavoritesStateUseCase {
    val appState: AppState

    fun clearFavoritesState() {
        appState.favoriteApartmentsIds.value = emptyList()
        appState.favoriteApartments.value = emptyList()
        appState.favoriteBuildings.value = emptyList()
        appState.favoriteBuildingsIds.value = emptyList()
    }
}
