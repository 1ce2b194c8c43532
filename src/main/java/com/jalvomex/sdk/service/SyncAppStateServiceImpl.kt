/*
 * Runs one full refresh as a fixed sequence of use-case steps, which come from the implemented
 * use-case interfaces. The constructor properties are overrides, supplying the dependencies those
 * interfaces declare.
 */
package com.jalvomex.sdk.service

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.SyncFavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.filter.usecase.SyncAppFilterResultCountsUseCase
import com.jalvomex.sdk.modules.user.usecase.SyncUserUseCase
import com.jalvomex.sdk.network.JalvomexApiService

class SyncAppStateServiceImpl(
  override val appState: AppState,
  override val countryDatabaseService: JalvomexCountryDatabaseService,
  override val apiService: JalvomexApiService,
  override val appFeaturesService: AppFeaturesService,
) :
  SyncAppStateService(),
  SyncFavoriteApartmentsUseCase,
  SyncFavoriteBuildingsUseCase,
  SyncAppFilterResultCountsUseCase,
  SyncUserUseCase,
  SyncUserRealtiesUseCase {

  override suspend fun syncAppState() {
    // Loads stored state first, so the geo filter and auth token checked below reflect persisted
    // values.
    appState.synchronizeWithStorage()
    syncFavoriteBuildings()
    syncFavoriteApartments()
    // Result counts are only synced once a geo filter exists.
    if (appState.geoFilter.value != null) {
      syncAllFilterResultCounts()
    }
    // Anonymous sessions stop here, before the user-specific steps. An exception from any earlier
    // step also skips every step after it.
    if (appState.authToken.value == null) {
      return
    }
    syncUser()
    syncUserRealties()
  }
}
