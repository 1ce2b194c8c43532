/*
 * Fetches the user's realty forms and stores them, plus the building and realty ids of published
 * forms, in shared app state.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService

internal interface SyncUserRealtiesUseCase {
    val apiService: JalvomexApiService
    val appState: AppState
    val appFeaturesService: AppFeaturesService

    suspend fun syncUserRealties() {
        // When the feature is off, app state keeps whatever values it already held.
        if (!appFeaturesService.isListingRealtiesAvailable()) return

        val formList: List<RealtyForm> = apiService.getUserRealties()

        val formPublishedList = formList.filter { it.isPublished }
        // Forms without a building id are skipped, and repeated ids collapse into one set entry.
        val formPublishedBuildingIds = formPublishedList.mapNotNull { it.buildingId }.toSet()

        appState.userRealties.value = formList
        appState.userPublishedRealtiesBuildingsIds.value = formPublishedBuildingIds
        appState.userPublishedRealtiesIds.value = formPublishedList.map { it.realtyId }.toSet()
    }
}
