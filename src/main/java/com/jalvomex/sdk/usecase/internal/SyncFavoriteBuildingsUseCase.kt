/*
 * Sets the favorite buildings in app state from one source: the API for a signed-in user, whose
 * list also rewrites the database favorite flags, or otherwise the database through
 * getUpToDateBuildingsFromDatabase with the building TTL.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.repository.BuildingRepository

internal interface SyncFavoriteBuildingsUseCase : GetUpToDateBuildingsFromDatabase {
    val appState: AppState

    suspend fun syncFavoriteBuildings() {
        // With no country selected, the favorites in app state are left untouched.
        appState.country.value ?: return

        // User is logged in, sync with API
        if (appState.user.value != null) {
            val onlineFavoriteBuildings = apiService.getFavoriteBuildings()
            val onlineFavoriteBuildingsIds = onlineFavoriteBuildings.map { it.id }

            // This follows the same order as the apartment sync: clearing every flag drops
            // buildings no longer favorited online, and the upsert makes sure the rows exist
            // before they are flagged.
            databaseService.clearBuildingsFavoriteState()
            databaseService.upsertBuildings(onlineFavoriteBuildings)
            databaseService.setBuildingsFavoriteState(onlineFavoriteBuildingsIds, true)

            appState.favoriteBuildings.value = onlineFavoriteBuildings
            appState.favoriteBuildingsIds.value = onlineFavoriteBuildingsIds
        } else {
            val offlineFavoriteBuildings = getUpToDateBuildingsFromDatabase {
                getFavoriteBuildings(BuildingRepository.BUILDING_DATABASE_TTL)
            }

            appState.favoriteBuildings.value = offlineFavoriteBuildings
            appState.favoriteBuildingsIds.value = offlineFavoriteBuildings.map { it.id }
        }
    }
}
