/*
 * Fills app state with favorite apartments from the local database, then, if a user is signed in,
 * replaces them with the API list and rewrites the database favorite flags to match.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal interface SyncFavoriteApartmentsUseCase {
    val appState: AppState
    val databaseService: JalvomexCountryDatabaseService
    val apiService: JalvomexApiService

    suspend fun syncFavoriteApartments() {
        appState.country.value ?: return

        val offlineFavoriteApartments = databaseService.getFavoriteApartments()
        appState.favoriteApartments.value = offlineFavoriteApartments
        appState.favoriteApartmentsIds.value = offlineFavoriteApartments.map { it.id }

        // Signed-out users keep the database list and make no API call.
        appState.user.value ?: return

        val onlineFavoriteApartments = apiService.getFavoriteApartments()
        val onlineFavoriteApartmentsIds = onlineFavoriteApartments.map { it.id }

        // Clearing every flag first unmarks apartments no longer favorited online, and the upsert
        // makes sure the flagged rows exist.
        databaseService.clearApartmentsFavoriteState()
        databaseService.upsertApartments(onlineFavoriteApartments)
        databaseService.setApartmentsFavoriteState(onlineFavoriteApartmentsIds, true)

        appState.favoriteApartments.value = onlineFavoriteApartments
        appState.favoriteApartmentsIds.value = onlineFavoriteApartmentsIds
    }
}
