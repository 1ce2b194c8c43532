/*
 * Resets all four favorites lists in the shared app state, apartment and building ids and objects,
 * to empty lists.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState

internal interface ClearFavoritesStateUseCase {

    val appState: AppState

    fun clearFavoritesState() {
        appState.favoriteApartmentsIds.setValue(emptyList())
        appState.favoriteApartments.setValue(emptyList())
        appState.favoriteBuildings.setValue(emptyList())
        appState.favoriteBuildingsIds.setValue(emptyList())
    }
}
