/*
 * Refreshes the result counts for sale and rent searches by asking the API service and writing the
 * answers into shared AppState values. Implementers supply the three properties, and the two
 * default suspend methods do the work. Both read the geo filter first and return without changes
 * when it is null. One refreshes every count the feature flags allow; the other refreshes only the
 * counts for the current offer type. Calls run one after another, so each count waits for the
 * previous network call to finish.
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService

internal interface SyncAppFilterResultCountsUseCase {

    val appState: AppState

    val apiService: JalvomexApiService

    val appFeaturesService: AppFeaturesService

    /**
     * The buildings count is always fetched here, but the apartments and rent counts are fetched
     * only when their listing features are enabled, so a disabled count keeps its old value.
     */
    suspend fun syncAllFilterResultCounts() {
        val geoFilter = appState.geoFilter.value ?: return

        appState.buildingsCount.value = apiService.getBuildingsCount(
            filter = appState.saleFilter.value,
            geoFilter = geoFilter
        )

        if (appFeaturesService.isListingLayoutsAvailable() ||
            appFeaturesService.isListingRealtiesAvailable()
        ) {
            appState.apartmentsCount.value = apiService.getApartmentsCount(
                filter = appState.saleFilter.value,
                geoFilter = geoFilter,
                buildingId = null,
                osmHouseId = null,
            )
        }

        if (appFeaturesService.isListingRentRealtiesAvailable()) {
            // Rent counts use rentFilter, while the building and apartment counts use saleFilter.
            appState.rentRealtiesCount.value = apiService.getRentRealtiesCount(
                filter = appState.rentFilter.value,
                geoFilter = geoFilter,
                buildingId = null,
                osmHouseId = null,
            )
        }
    }

    suspend fun syncCurrentActiveFilterResultCounts() {
        val geoFilter = appState.geoFilter.value ?: return

        when (appState.objectOfferType.value) {
            ObjectOfferType.RENT -> {
                if (appFeaturesService.isListingRentRealtiesAvailable()) {
                    appState.rentRealtiesCount.value = apiService.getRentRealtiesCount(
                        filter = appState.rentFilter.value,
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null,
                    )
                }
            }
            // UNKNOWN is handled as SALE, so an unset offer type still refreshes the buildings
            // count and, when allowed, the apartments count.
            ObjectOfferType.SALE, ObjectOfferType.UNKNOWN -> {
                appState.buildingsCount.value = apiService.getBuildingsCount(
                    filter = appState.saleFilter.value,
                    geoFilter = geoFilter
                )

                if (appFeaturesService.isListingLayoutsAvailable() ||
                    appFeaturesService.isListingRealtiesAvailable()
                ) {
                    appState.apartmentsCount.value = apiService.getApartmentsCount(
                        filter = appState.saleFilter.value,
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null,
                    )
                }
            }
        }
    }
}
