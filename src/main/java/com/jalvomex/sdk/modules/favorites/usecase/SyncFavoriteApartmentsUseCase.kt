/*
 * Syncs the current country's favorite apartments between the local database, the server and app
 * state. Implementers supply the state holder, API client and country database, and the default
 * method uses them in order: disk first, then the server for a signed-in user.
 */
package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import kotlin.coroutines.cancellation.CancellationException

internal interface SyncFavoriteApartmentsUseCase {
    val appState: AppState
    val apiService: JalvomexApiService
    val countryDatabaseService: JalvomexCountryDatabaseService

    // Publishes the cached favorites first, then replaces them with the server copy when a user is signed in
    @Throws(AppError::class, CancellationException::class)
    suspend fun syncFavoriteApartments() {
        // Without a country, neither the database nor the state is touched.
        if (appState.country.value == null) return

        val diskApartments: List<Favorite<Apartment>> = countryDatabaseService.getFavoriteApartments()
        appState.favoriteApartments.value = diskApartments
        appState.favoriteApartmentsIds.value = diskApartments.map { it.obj.id }

        if (appState.user.value == null) return

        val networkApartments: List<Favorite<Apartment>> = apiService.getFavoriteApartments()
        val favorites: List<Favorite<ApartmentId>> = networkApartments.map { Favorite(it.obj.id, it.addDate) }

        // Clearing every flag before re-marking drops favorites the server no longer lists; for
        // disk {1, 2} and server {2, 3}, only 2 and 3 stay flagged.
        countryDatabaseService.clearApartmentsFavoriteState()
        countryDatabaseService.upsertApartments(networkApartments.map { it.obj })
        countryDatabaseService.setApartmentsFavoriteState(favorites)

        // State is updated only after all three database writes succeed.
        appState.favoriteApartments.value = networkApartments
        appState.favoriteApartmentsIds.value = favorites.map { it.obj }
    }
}
