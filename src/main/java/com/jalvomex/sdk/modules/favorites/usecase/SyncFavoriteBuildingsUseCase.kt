package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.modules.building.usecase.GetUpToDateBuildingDataFromDatabase
import com.jalvomex.sdk.modules.building.usecase.getUpToDateFavoriteBuildingsFromDatabase
import com.jalvomex.sdk.repository.BuildingRepository

/**
 * Sync local caches of data about favorite buildings.
 *
 * When a user is signed in, the favorites come from the API and are written to the database.
 * Otherwise, the data is collected from the database.
 */
internal interface SyncFavoriteBuildingsUseCase: GetUpToDateBuildingDataFromDatabase {
    val appState: AppState

    suspend fun syncFavoriteBuildings() {
        // Without a selected country, return early and leave the cached favorites as they are.
        if (appState.country.value == null) return

        // Signed out: only buildings the database still holds within BUILDING_DATABASE_TTL are
        // published.
        if (appState.user.value == null) {
            val favorites = getUpToDateFavoriteBuildingsFromDatabase {
                getFavoriteBuildings(BuildingRepository.BUILDING_DATABASE_TTL)
            }

            appState.favoriteBuildings.value = favorites
            appState.favoriteBuildingsIds.value = favorites.map { it.obj.id }
        } else {
            val favorites = apiService.getFavoriteBuildings()
            // Keep each favorite's add date from the API so the stored favorite state carries it,
            // not just the id.
            val favoriteIds = favorites.map { Favorite(it.obj.id, it.addDate) }

            // Replace the stored favorite state with the list returned by the API
            countryDatabaseService.clearBuildingsFavoriteState()
            countryDatabaseService.upsertBuildings(favorites.map(Favorite<Building>::obj))
            // Runs after the clear, so only ids in this API response end up marked as favorites.
            countryDatabaseService.setBuildingsFavoriteState(favoriteIds)

            appState.favoriteBuildings.value = favorites
            // Ids follow the API list order, matching favoriteBuildings.
            appState.favoriteBuildingsIds.value = favoriteIds.map(Favorite<Int>::obj)
        }
    }
}
