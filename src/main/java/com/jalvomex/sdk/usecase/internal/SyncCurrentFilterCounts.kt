/*
 * Refreshes the building and apartment counts in app state from the API, reading the building
 * filter once so that both counts use the same filter value.
 */
package com.jalvomex.sdk.usecase.internal

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService

internal interface SyncCurrentFilterCounts {
    val apiService: JalvomexApiService
    val appState: AppState

    suspend fun syncFilterCounts() {
        val buildingFilter = appState.buildingFilter.value

        appState.buildingsCount.value = apiService.getBuildingsCount(buildingFilter).count
        appState.apartmentsCount.value = apiService.getApartmentsCount(buildingFilter).count
    }
}
